/*
 * Starts MainActivity under different saved onboarding states. It checks which explanation screen
 * shows, when the drawer unlocks and the pager gets its adapter, and how incoming intents are
 * routed. Preferences are written before the activity is built. Permissions, overlay access and
 * battery exemption are set through Robolectric shadows. Screen state is read only after the main
 * looper is idled, because screen changes are posted.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evlavo.kontaktkarte.dialer.DialerApplication;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import unnamed.BlockFilterPreferences;
import unnamed.SingletonComponentImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private BlockFilterPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Taken from the application's generated component rather than built here, so the test
        // writes through the provider that component holds.
        prefs = ((SingletonComponentImpl) ((DialerApplication) app).generatedComponent()).blockFilterPreferencesProvider.get();
    }

    /** The state a user reaches after the tour, consent and terms, with the phone permissions granted. */
    private void onboarded() {
        // Marks the tour, terms id 1 and consent as done, and the notifications screen as not
        // wanted. READ_PHONE_STATE is granted but READ_CALL_LOG is not, which leaves the caller-ID
        // permissions screen as the last one due.
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putBooleanPref("requestConsent", false);
        prefs.putBooleanPref("showExplanationScreenNotifications", false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    private static String screenTag(MainActivity activity) {
        // Idles first so posted screen changes have run. A null tag means no explanation screen is
        // showing.
        ShadowLooper.idleMainLooper();
        return activity.explanationScreenManager.currentScreenTag;
    }

    @Test
    public void launchShowsTheTourFirstWithTheDrawerLocked() {
        // No preference is written, so the activity sees a first start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();

        assertEquals("b34", screenTag(activity));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("b34"));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) activity.views.drawerLayout).getDrawerLockMode(android.view.Gravity.START));
        // The main screen waits for onboarding.
        assertNull(((ViewPager2) activity.views.viewPager).getAdapter());
    }

    @Test
    public void closingTheLastScreenShowsTheMainScreen() {
        onboarded();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Caller-ID permissions (call log) are still missing: that screen is the last one due.
        assertEquals("ky", screenTag(activity));
        assertNotNull(((ViewPager2) activity.views.viewPager).getAdapter());

        // btn_negative dismisses the screen on top. Here that is the caller-ID screen, and
        // dismissing it stores false for showExplanationScreenCallerIdPermissions.
        activity.findViewById(R.id.btn_negative).performClick();

        assertNull(screenTag(activity));
        assertFalse(prefs.getBooleanPref("showExplanationScreenCallerIdPermissions"));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, ((DrawerLayout) activity.views.drawerLayout).getDrawerLockMode(android.view.Gravity.START));
        ViewPager2 pager = (ViewPager2) activity.views.viewPager;
        // Four pages. MainPagesTest uses index 1 for speed dial, 2 for the call log and 3 for
        // contacts.
        assertEquals(4, pager.getAdapter().getItemCount());
        // Default start screen: the call log.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.views.fabLayout.getVisibility());
    }

    @Test
    public void explanationScreensComeInOrderAndSkippedOnesStayAway() {
        // Like onboarded() but without the notifications flag, READ_PHONE_STATE and battery
        // exemption, so a mandatory permission is missing and the permission screen comes first.
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putBooleanPref("requestConsent", false);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.permissionChecker.isAnyMandatoryPermissionMissing(activity));
        assertEquals("pz3", screenTag(activity));

        // After granting, the test calls showExplanationScreenIfNeeded itself so the activity
        // picks the next screen again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        assertFalse(activity.permissionChecker.isAnyMandatoryPermissionMissing(activity));
        activity.showExplanationScreenIfNeeded("test");
        // Not exempt from battery optimization: the always-active screen.
        assertEquals("s8", screenTag(activity));

        // "Not now" skips it for this run; the caller-ID permissions are granted, so nothing is left.
        activity.findViewById(R.id.btn_negative).performClick();
        assertTrue(activity.explanationScreenManager.skippedScreens.contains("s8"));
        assertNull(screenTag(activity));
    }

    /** J18: after an update to this version, the next start shows its change log once the explanation screens are done. */
    @Test
    public void changeLogShowsAfterAnUpdateToItsVersion() {
        // READ_CALL_LOG on top of the onboarded state leaves no explanation screen due, so the
        // change log is free to show.
        onboarded();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // Idling lets the package-replaced receiver run before the activity starts.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        ShadowLooper.idleMainLooper();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(screenTag(activity));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("rawTextDialog"));
        assertEquals("1.51.0", prefs.getStringPref("lastShownChangeLog"));
    }

    @Test
    public void viewTelOpensTheNumberSearch() {
        onboarded();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivered through onNewIntent to the running activity. The number after tel: becomes the
        // search query, and openBy is set to NUM_PAD.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:0301234")));

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("0301234", started.getStringExtra("searchQuery"));
        assertEquals("NUM_PAD", started.getStringExtra("openBy"));
    }

    @Test
    public void appShortcutWaitsForTheExplanationScreensThenOpensItsPage() {
        onboarded();
        Intent shortcut = new Intent("com.evlavo.kontaktkarte.dialer.APP_SHORTCUT")
                .putExtra("com.evlavo.kontaktkarte.dialer.KEY_APP_SHORTCUT", "BLOCK_SETTINGS");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shortcut).setup().get();
        // Held while the caller-ID screen shows.
        assertEquals("ky", screenTag(activity));
        assertNotNull(activity.pendingShortcut);

        activity.findViewById(R.id.btn_negative).performClick();
        // Idles again so the held shortcut runs once the last screen is gone. It then selects page
        // 0.
        ShadowLooper.idleMainLooper();

        assertNull(activity.pendingShortcut);
        assertEquals(0, ((ViewPager2) activity.views.viewPager).getCurrentItem());
        // The block-settings page hides the FAB.
        assertEquals(View.GONE, activity.views.fabLayout.getVisibility());
    }
}
