/*
 * Connects a headless consent SDK to app preferences, Firebase Analytics and LevelPlay. The
 * constructor listens for the "OTConsentUpdated" broadcast, not exported to other apps. initSdk
 * creates the SDK, stores it and runs its setup on the executor. shouldShowConsentBanner and
 * showBannerOrConsent choose between the SDK banner and the app's own consent request.
 * applyGoogleConsent copies the SDK's current choices into Firebase consent, the ads, tracking and
 * bug-tracking preferences and LevelPlay, then runs the initializer. applyGoogleConsent reads sdk,
 * so initSdk must have run first.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentType;
import com.unity3d.mediation.LevelPlay;
import com.evlavo.kontaktkarte.dialer.R;

import java.util.EnumMap;
import java.util.concurrent.ExecutorService;

public final class ConsentManager {
    public final AnalyticsHolder analyticsHolder;
    public final ConsentHandler consentHandler;
    /**
     * Read only by shouldShowConsentBanner; this class never sets it.
     */
    public boolean consentShown;
    public final ExecutorService executor;
    public final AppLogger initializer;
    public ConsentListener listener;
    public final BlockFilterPreferences settings;
    public OTPublishersHeadlessSDK sdk;
    public boolean bannerDisabled;

    public ConsentManager(Context context, BlockFilterPreferences preferences, AnalyticsHolder analyticsHolder, AppLogger initializer, ConsentHandler consentHandler, ExecutorService executor) {
        this.settings = preferences;
        this.analyticsHolder = analyticsHolder;
        this.initializer = initializer;
        this.consentHandler = consentHandler;
        this.executor = executor;
        ContextCompat.registerReceiver(context, new ConsentReceiver(this, 3), new IntentFilter("OTConsentUpdated"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void initSdk(Context context, ConsentResponseListener listener) {
        OTPublishersHeadlessSDK nextSdk = new OTPublishersHeadlessSDK(context);
        // Stored before setup finishes, so other methods can see an SDK whose background
        // initialization is still running.
        sdk = nextSdk;
        nextSdk.addEventListener(new SdkEventListener(this));
        // The listener goes to the InitTask, and this method returns before initialization
        // finishes.
        executor.execute(new InitTask(this, nextSdk, context, listener));
    }


    public final boolean shouldShowConsentBanner() {
        // Order of checks: a disabled banner always wins, then the SDK's own answer. Only when the
        // SDK is absent or says no does the stored requestConsent preference decide, and only if
        // consent was not yet shown.
        if (this.bannerDisabled) {
            return false;
        }
        OTPublishersHeadlessSDK oTPublishersHeadlessSDK = this.sdk;
        if (oTPublishersHeadlessSDK == null || !oTPublishersHeadlessSDK.shouldShowBanner()) {
            return !this.consentShown && this.settings.getBooleanPrefWithDefault(R.bool.pref_default_request_consent, "requestConsent");
        }
        return true;
    }

    public final void showBannerOrConsent() {
        OTPublishersHeadlessSDK sdk2 = sdk;

        ConsentHandler handler = this.consentHandler;
        // The app's own route (dispatch 7) is taken when there is no SDK, the SDK wants no banner,
        // or requestConsent is set. Only an SDK banner request with the preference off sends a
        // ConsentMessage instead.
        if (sdk2 == null || !sdk2.shouldShowBanner() || this.settings.getBooleanPrefWithDefault(R.bool.pref_default_request_consent, "requestConsent")) {
            handler.target.dispatch(7);
        } else {
            handler.send(7, new ConsentMessage(handler.target.source, 1));
        }
    }

    public final void applyGoogleConsent(Context context) {
        // Called first, so the banner-or-consent step is dispatched before any consent values are
        // applied.
        showBannerOrConsent();
        OTPublishersHeadlessSDK healdessSdk = this.sdk;

        EnumMap consentStatus = new EnumMap(ConsentType.class);
        OTGoogleConsentType consentMap = healdessSdk.getOTGoogleConsentModeData().getConsentType();

        // Any status other than exactly GRANTED, including an unset one, maps to DENIED.
        consentStatus.put(ConsentType.ANALYTICS_STORAGE, consentMap.getAnalyticsStorage() == OTGCMConsentStatus.GRANTED ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        consentStatus.put(ConsentType.AD_STORAGE, consentMap.getAdStorage() == OTGCMConsentStatus.GRANTED ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        consentStatus.put(ConsentType.AD_USER_DATA, consentMap.getAdUserData() == OTGCMConsentStatus.GRANTED ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        consentStatus.put(ConsentType.AD_PERSONALIZATION, consentMap.getAdPersonalization() == OTGCMConsentStatus.GRANTED ? ConsentStatus.GRANTED : ConsentStatus.DENIED);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle consentBundle = new Bundle();
        String ad_status = "granted";
        switch ((ConsentStatus) consentStatus.get(ConsentType.AD_STORAGE)) {
            case GRANTED:
                consentBundle.putString("ad_storage", ad_status);
                break;
            case DENIED:
                consentBundle.putString("ad_storage", "denied");
                break;
        }
        switch ((ConsentStatus) consentStatus.get(ConsentType.ANALYTICS_STORAGE)) {
            case GRANTED:
                consentBundle.putString("analytics_storage", ad_status);
                break;
            case DENIED:
                consentBundle.putString("analytics_storage", "denied");
                break;
        }
        switch ((ConsentStatus) consentStatus.get(ConsentType.AD_USER_DATA)) {
            case GRANTED:
                consentBundle.putString("ad_user_data", ad_status);
                break;
            case DENIED:
                consentBundle.putString("ad_user_data", "denied");
                break;
        }
        switch ((ConsentStatus) consentStatus.get(ConsentType.AD_PERSONALIZATION)) {
            case GRANTED:
                consentBundle.putString("ad_personalization", ad_status);
                break;
            case DENIED:
                consentBundle.putString("ad_personalization", "denied");
                break;
        }
        // Hands the consent to the Firebase Analytics instance (setConsent turns the map into this bundle).
        analytics.setConsent(consentStatus);

        OTPublishersHeadlessSDK triggerSdk = this.sdk;
        // consent group "4" decides whether ads consent is granted
        boolean granted = triggerSdk.getConsentStatusForGroupId("4") == 1;
        BlockFilterPreferences settings = this.settings;
        settings.putBooleanPref("isConsentForAdsGranted", granted);
        if (granted) {
            LevelPlay.setConsent(true);
        } else {
            LevelPlay.setConsent(false);
        }

        // Written before the tracker reads the same preference below, so Firebase collection
        // follows the consent just stored.
        settings.putBooleanPrefFromResource(R.string.pref_tracking, this.sdk.getConsentStatusForSDKId(StringUtils3.format(1)) == 1);
        AnalyticsTracker tracker = this.analyticsHolder.tracker;
        FirebaseAnalytics firebaseAnalytics = tracker.analytics0;
        boolean enabled = tracker.prefs.getBooleanPrefFromResource(R.string.pref_tracking, R.bool.pref_default_tracking);
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
        settings.putBooleanPrefFromResource(R.string.pref_bug_tracking, this.sdk.getConsentStatusForSDKId(StringUtils3.format(2)) == 1);
        // Runs last, after every preference above is updated.
        this.initializer.init();
    }
}
