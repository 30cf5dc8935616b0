/*
 * Drives AdContainerView.showAdBanner through an anonymous subclass whose hooks do nothing and
 * whose createBanner returns null. The consent source and the ad SDK initializer are wired by hand
 * from one BlockFilterPreferences. One test checks that stored ad consent lets the SDK session
 * queue finish and a banner with its listener appear. The other checks that pro users and ad-free
 * users get no banner and that the container is hidden.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.unity3d.mediation.LevelPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdContainerViewTest {

    private Context context;
    private BlockFilterPreferences prefs;
    private AdContainerView container;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = new BlockFilterPreferences(context);
        container = new AdContainerView(context) {
            @Override public AdPlacement getAdPlacement() { return AdPlacement.POST_CALL_OVERLAY; }
            @Override public void injectDependencies() { }
            @Override public EventName getAdTrackingEventType() { return EventName.POSTCALL_OVERLAY; }
            @Override public void loadNumberData(NumberData data) { }
            @Override public PreferenceBinding createBanner(String unitId) { return null; }
        };
        // These fields are set directly because the overridden injectDependencies fills nothing
        // in.
        container.consentConfig = prefs;
        container.adSdkInitializer = new AdSdkInitializer(prefs, null);
    }

    @Test
    public void bannerLoadsAfterSdkInitWithStoredAdConsent() {
        prefs.putBooleanPref("isConsentForAdsGranted", true);
        container.showAdBanner(null);
        assertNotNull(container.bannerView);
        // After one showAdBanner call returns, the session queue must already be in state 3 with
        // nothing left pending.
        assertEquals(3, container.adSdkInitializer.adSessionQueue.state);
        assertTrue(container.adSdkInitializer.adSessionQueue.pending.isEmpty());
        assertTrue(container.bannerView.getBannerListener() instanceof BannerListener);
        // The stored consent flag has to reach LevelPlay as granted consent.
        assertTrue(LevelPlay.getConsent());
    }

    @Test
    public void proOrAdFreeUsersGetNoBanner() {
        prefs.setProFeatures(true);
        container.showAdBanner(null);
        assertNull(container.bannerView);
        assertEquals(View.GONE, container.getVisibility());

        // Pro is switched off first, so the second check shows that ad-free alone suppresses the
        // banner.
        prefs.setProFeatures(false);
        prefs.setAdFree(true);
        // Visibility is reset to VISIBLE, so GONE below comes from this call and not from the pro
        // case.
        container.setVisibility(View.VISIBLE);
        container.showAdBanner(null);
        assertNull(container.bannerView);
        assertEquals(View.GONE, container.getVisibility());
    }
}
