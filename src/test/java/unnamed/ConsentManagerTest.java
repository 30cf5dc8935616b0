/*
 * Builds a ConsentManager with real preferences, analytics and logger plus its own single-thread
 * executor, then checks two paths. First, initSdk applies the stored consent, of which none exists
 * yet, as denied before reporting success. Second, an OTConsentUpdated broadcast re-reads the
 * consent SDK's statuses and grants ads, tracking, Firebase ad storage and logging. Shutting the
 * executor down and awaiting it is how the test knows initSdk's background work is finished before
 * asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evlavo.kontaktkarte.dialer.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    @Test
    public void startAppliesStoredConsentAndUpdateBroadcastReappliesIt() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        BlockFilterPreferences prefs = new BlockFilterPreferences(context);
        // A private executor lets the test wait for exactly the manager's own work.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        ConsentManager manager = new ConsentManager(context, prefs, new AnalyticsHolder(new AnalyticsTracker(context, prefs)),
                new AppLogger(prefs), new ConsentHandler(), executor);
        List<OTResponse> answers = new ArrayList<>();
        manager.initSdk(context, new ConsentResponseListener() {
            @Override
            public void onSuccess(OTResponse response) {
                answers.add(response);
            }

            @Override
            public void onFailure(OTResponse response) {
            }
        });
        executor.shutdown();
        // shutdown still runs the queued tasks, and if they have not finished within 5 s the test
        // fails here.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // Started: consent "not given" is applied before the caller hears of the start.
        assertEquals(1, answers.size());
        // Nothing has been consented yet, so ads and tracking stay off.
        assertFalse(prefs.getBooleanPref("isConsentForAdsGranted"));
        assertFalse(prefs.getBooleanPrefFromResource(R.string.pref_tracking, R.bool.pref_default_tracking));
        // The denial must reach Firebase's ad-storage consent as well.
        assertEquals(FirebaseAnalytics.ConsentStatus.DENIED, FirebaseAnalytics.getInstance(context).consent.get(FirebaseAnalytics.ConsentType.AD_STORAGE));

        // These three statuses set to 1 are what the broadcast handling must turn into granted
        // consent below.
        OTPublishersHeadlessSDK.setConsentStatus("group:4", 1);
        OTPublishersHeadlessSDK.setConsentStatus("sdk:1", 1);
        OTPublishersHeadlessSDK.setConsentStatus("sdk:2", 1);
        // setPackage keeps the broadcast within the app's own receivers.
        context.sendBroadcast(new Intent("OTConsentUpdated").setPackage(context.getPackageName()));
        // The receiver runs on the main looper, so idling the looper delivers the broadcast before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBooleanPref("isConsentForAdsGranted"));
        assertTrue(prefs.getBooleanPrefFromResource(R.string.pref_tracking, R.bool.pref_default_tracking));
        assertTrue(FirebaseAnalytics.getInstance(context).collectionEnabled);
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED, FirebaseAnalytics.getInstance(context).consent.get(FirebaseAnalytics.ConsentType.AD_STORAGE));
        // Logging is a static switch on AppLogger, turned on by the re-applied consent.
        assertTrue(AppLogger.enabled);
    }
}
