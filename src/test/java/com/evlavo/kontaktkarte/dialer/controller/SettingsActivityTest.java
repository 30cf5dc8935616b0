/*
 * Drives SettingsActivity's silent-mode switch through the pro check. Billing state comes from
 * StubBillingStore, and the billing controller and preferences come from the application's
 * generated component. The switch is reached through the SettingsFragment placed in
 * android.R.id.content. The same switch object is clicked before and after a purchase becomes
 * owned, so the second click sees the refreshed pro state.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.view.View;

import androidx.preference.SwitchPreference;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StubBillingStore;
import com.evlavo.kontaktkarte.dialer.DialerApplication;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;
import com.evlavo.kontaktkarte.dialer.view.SilentModeInfoBanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BlockFilterPreferences;
import unnamed.ProductCatalog;
import unnamed.SettingsFragment;
import unnamed.SingletonComponentImpl;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void tearDown() {
        // StubBillingStore is used through static calls, so its owned purchases are cleared after
        // each test to keep them from reaching the next one.
        StubBillingStore.clear();
    }

    /** Silent mode is refused without pro (the shop opens); with pro owned it turns on with notification 6 and the banner. */
    @Test
    public void silentModeNeedsProAndThenShowsNotificationAndBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        SingletonComponentImpl component = (SingletonComponentImpl) ((DialerApplication) app).generatedComponent();
        BlockFilterPreferences prefs = component.blockFilterPreferencesProvider.get();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchPreference silentMode = ((SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).silentModePreference;

        silentMode.performClick();
        assertFalse(silentMode.isChecked());
        assertEquals(ShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Adds a subscription purchase for the first id from ProductCatalog, auto-renewing, with
        // purchase token t1.
        StubBillingStore.addOwned("subs", new Purchase(new JSONObject().put("productId", ProductCatalog.getSubscriptionIds().get(0))
                .put("autoRenewing", true).put("purchaseToken", "t1").toString(), ""));
        // Asks the billing controller to re-query purchases. Idling runs its main-thread callbacks
        // before hasProFeatures is checked.
        component.billingControllerProvider.get().refreshPurchases(app);
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.hasProFeatures());

        silentMode.performClick();
        assertTrue(silentMode.isChecked());
        assertTrue(prefs.getBooleanPref("silentModeEnabled"));
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(6));
        // A banner created on the activity after the switch is on is expected to be visible.
        assertEquals(View.VISIBLE, new SilentModeInfoBanner(activity).getVisibility());
    }
}
