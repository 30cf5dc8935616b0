/*
 * Loads LevelPlay banner ads and starts the ad quality SDK and the LevelPlay SDK lazily on the
 * first call to loadBanner. While adSessionQueue's state is not 3, each banner request is wrapped
 * in a PendingBannerLoad and queued. Once the state is 3, the listener is attached, the stored ads
 * consent is passed to LevelPlay and the ad is loaded at once. Each init path puts its state back
 * if the SDK call throws, so a later loadBanner tries again. Test mode and integration checks are
 * turned on only for debug or qa build types.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.evlavo.kontaktkarte.dialer.R;

import de.evlavo.cdand.util.Logging;

public final class AdSdkInitializer {
    public static final int DEFAULT_STATE = 0;

    public final BlockFilterPreferences consentSource;
    public final AnalyticsHolder configStore;
    /**
     * Shared by every loadBanner call: its state is set to 2 when init starts and back to 1 if
     * init throws, and it is read as 3 when ready; its pending list holds loads waiting for that
     * point.
     */
    public final AdSdkState adSessionQueue = new AdSdkState(0);
    // 1 = ad quality SDK not initialized, 2 = initialization started
    public int initState = 1;

    public AdSdkInitializer(
            final BlockFilterPreferences consentSource,
            final AnalyticsHolder configStore
    ) {
        this.consentSource = consentSource;
        this.configStore = configStore;
    }

    public final void loadBanner(final Context context,
                                 LevelPlayBannerAdView bannerView,
                                 BannerListener listener) {
        // The flag moves to 2 before initialize runs, so later calls skip starting the ad quality
        // SDK; it returns to 1 only when initialize throws, which allows a retry on the next call.
        if (initState == 1) {
            initState = 2;
            try {
                ISAdQualityConfig.Builder builder = new ISAdQualityConfig.Builder();
                builder.setTestMode(isDebugOrQa(context));
                builder.addAdQualityInitListener(new AdQualityInitListener(this));
                IronSourceAdQuality.getInstance().initialize(
                        context,
                        KeyDecoder.decode(
                                context.getString(R.string.levelPlayAppKey),
                                context.getString(R.string.key)
                        ),
                        builder.build()
                );
            } catch (RuntimeException e) {
                initState = 1;
                Logging.e("w7", "AdQualitySdkInit: initialize threw", e);
            }
        }

        AdSdkState sessionState = this.adSessionQueue;
        if (sessionState.state == 3) {
            bannerView.setBannerListener(listener);
            // Consent is read from preferences under isConsentForAdsGranted, with
            // R.bool.pref_default_consent_for_ads supplied as the default. It is pushed to
            // LevelPlay on every direct load, so a changed preference applies to the next banner.
            boolean adsConsent = this.consentSource
                    .getBooleanPrefWithDefault(R.bool.pref_default_consent_for_ads, "isConsentForAdsGranted");
            if (adsConsent) {
                LevelPlay.setConsent(true);
            } else {
                LevelPlay.setConsent(false);
            }

            bannerView.loadAd();
        } else {
            // Queue the load until the SDK has finished initializing.
            PendingBannerLoad pendingLoad = new PendingBannerLoad(this, context, bannerView, listener, 0);
            sessionState.pending.add(pendingLoad);

            // Only the first queued load starts LevelPlay.init; later loads that arrive while the
            // state is 2 just join the queue.
            if (sessionState.state != 2) {
                sessionState.state = 2;
                try {
                    SdkInitListener initCallback = new SdkInitListener(this, 3);
                    // Debug and qa builds validate the integration and enable the test suite
                    // metadata before init; the init request itself is built the same way in both
                    // branches.
                    if (isDebugOrQa(context)) {
                        LevelPlay.validateIntegration(context);
                        LevelPlay.setMetaData("is_test_suite", "enable");
                        LevelPlay.init(
                                context, new LevelPlayInitRequest.Builder(KeyDecoder.decode(
                                        context.getString(R.string.levelPlayAppKey),
                                        context.getString(R.string.key))).build(), initCallback);

                    } else {
                        LevelPlay.init(
                                context, new LevelPlayInitRequest.Builder(KeyDecoder.decode(
                                        context.getString(R.string.levelPlayAppKey),
                                        context.getString(R.string.key))).build(), initCallback);
                    }
                } catch (RuntimeException e) {
                    // On a throw, the state returns to 1 and every queued load is dropped,
                    // including the one just added, so the next loadBanner queues again and
                    // retries init.
                    sessionState.state = 1;
                    sessionState.pending.clear();
                    Logging.e("w7", "AdSdkInit: init threw", e);
                }
            }
        }
    }

    /**
     * Checks if the build type resolves to "debug" or "qa".
     */
    public static boolean isDebugOrQa(Context ctx) {
        // A failed package lookup is logged and yields false, so callers take the non-test path.
        try {
            String buildType = ValueUnwrapper.getBuildType(ctx);
            return "debug".equals(buildType) || "qa".equals(buildType);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logError(e);
        }
        return false;
    }
}
