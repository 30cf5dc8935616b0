/*
 * Opens MainActivity with onboarding done and phone, call-log and contacts permissions granted. It
 * checks each pager page against rows written into the stub call-log and contacts providers. Each
 * test seeds rows through StubProviderSeed before building the activity, switches to a page with
 * page(), and waits with TestBackend.await for that page's background load before asserting on its
 * adapter.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.PowerManager;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.DialerApplication;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;
import com.evlavo.kontaktkarte.dialer.view.main.FabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;


import providers.StubCallLogProvider;
import providers.StubContactsProvider;
import providers.StubProviderSeed;
import unnamed.BlockFilterPreferences;
import unnamed.CallLogFragment;
import unnamed.ContactsFragment;
import unnamed.DisplayMode;
import unnamed.SingletonComponentImpl;
import unnamed.SpeedDialFragment;

/** The main screen's pages on rows seeded into the stand-in call-log and contacts providers. */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Registered under CallLog.AUTHORITY and ContactsContract.AUTHORITY, so content resolver
        // queries for those URIs reach the stub providers.
        Robolectric.setupContentProvider(StubCallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        BlockFilterPreferences prefs = ((SingletonComponentImpl) ((DialerApplication) app).generatedComponent()).blockFilterPreferencesProvider.get();
        // The same onboarding flags as MainActivityTest.onboarded, plus READ_CALL_LOG and
        // READ_CONTACTS so the pages can read the providers.
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putBooleanPref("requestConsent", false);
        prefs.putBooleanPref("showExplanationScreenNotifications", false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    /**
     * Jumps to the page without animation and idles so ViewPager2 attaches its fragment. It
     * returns the first attached fragment of the given type, which need not sit at that position.
     * If none is found, it fails with an AssertionError naming the position.
     */
    private static <T extends Fragment> T page(MainActivity activity, int position, Class<T> type) {
        ((ViewPager2) activity.views.viewPager).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    @Test
    public void callLogGroupsCallsOfOneNumberPerDay() throws InterruptedException {
        // Times count back from now in milliseconds: 60_000 and 120_000 are one and two minutes
        // ago, and 3 × 86_400_000 is three days ago.
        long now = System.currentTimeMillis();
        StubProviderSeed.addCall(resolver, "+4930123456", CallLog.Calls.INCOMING_TYPE, now - 60_000L, 30, null, CallLog.Calls.PRESENTATION_ALLOWED);
        StubProviderSeed.addCall(resolver, "+4930123456", CallLog.Calls.INCOMING_TYPE, now - 120_000L, 30, null, CallLog.Calls.PRESENTATION_ALLOWED);
        StubProviderSeed.addCall(resolver, "+4930999999", CallLog.Calls.MISSED_TYPE, now - 3L * 86_400_000L, 0, null, CallLog.Calls.PRESENTATION_ALLOWED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        CallLogFragment callLog = page(activity, 2, CallLogFragment.class);
        TestBackend.await(() -> callLog.adapter2 != null && !callLog.adapter2.groups.isEmpty());

        // Two groups: today's two calls from +4930123456 form one group of size 2. The missed call
        // three days back forms another with a different header.
        assertEquals(2, callLog.adapter2.groups.size());
        CallLogGroup today = (CallLogGroup) callLog.adapter2.groups.get(0);
        CallLogGroup older = (CallLogGroup) callLog.adapter2.groups.get(1);
        assertEquals(2, today.getSize());
        assertNotEquals(today.getHeaderResId(), older.getHeaderResId());
    }

    @Test
    public void callLogShowsTwentyRowsThenTheRestAfterATapOnLoadMore() throws InterruptedException {
        long now = System.currentTimeMillis();
        // 22 calls from distinct numbers, +4930100100 through +4930100121, each a minute older
        // than the one before.
        for (int i = 0; i < 22; i++) {
            StubProviderSeed.addCall(resolver, "+4930100" + (100 + i), CallLog.Calls.INCOMING_TYPE, now - i * 60_000L, 30, null, CallLog.Calls.PRESENTATION_ALLOWED);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallLogFragment callLog = page(activity, 2, CallLogFragment.class);
        TestBackend.await(() -> callLog.adapter2 != null && !callLog.adapter2.groups.isEmpty());
        // 21 items: the newest 20 calls plus a load-more row at position 20, whose view type is 2.
        assertEquals(21, callLog.adapter2.groups.size());
        assertEquals(2, callLog.adapter2.getItemViewType(20));

        // Scrolled into view and laid out first, because findViewHolderForAdapterPosition returns
        // null for a position with no bound view.
        callLog.binding.list.scrollToPosition(20);
        ShadowLooper.idleMainLooper();
        callLog.binding.list.findViewHolderForAdapterPosition(20).itemView.performClick();
        // After the tap, all 22 calls are listed and the load-more row no longer counts among the
        // groups.
        TestBackend.await(() -> callLog.adapter2.groups.size() == 22);

        assertEquals(22, callLog.adapter2.groups.size());
    }

    @Test
    public void contactsPageListsTheProvidersContactsUnderTheirInitials() throws InterruptedException {
        // Inserted as Bert then Anna, neither starred. Their different initials give the two rows
        // different header ids.
        StubProviderSeed.addContact(resolver, "Bert", false, "+4930222222");
        StubProviderSeed.addContact(resolver, "Anna", false, "+4930111111");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ContactsFragment contacts = page(activity, 3, ContactsFragment.class);
        TestBackend.await(() -> contacts.adapter3 != null);

        assertEquals(2, contacts.adapter3.getItemCount());
        assertNotEquals(contacts.adapter3.getHeaderItemId(0), contacts.adapter3.getHeaderItemId(1));
    }

    @Test
    public void selectedContactIsDeletedFromTheActionModeOnlyWithWriteContacts() throws InterruptedException {
        StubProviderSeed.addContact(resolver, "Anna", false, "+4930111111");
        StubProviderSeed.addContact(resolver, "Bert", false, "+4930222222");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContactsFragment contacts = page(activity, 3, ContactsFragment.class);
        TestBackend.await(() -> contacts.adapter3 != null);
        // A long click on the second row starts the contact action mode with that row selected.
        contacts.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowLooper.idleMainLooper();

        // The first delete runs before WRITE_CONTACTS is granted. The same button is clicked again
        // after granting it.
        activity.findViewById(R.id.action_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, contactCount());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        activity.findViewById(R.id.action_delete).performClick();
        TestBackend.await(() -> contacts.adapter3.getItemCount() == 1);
        assertEquals(1, contacts.adapter3.getItemCount());
        assertEquals(1, contactCount());
    }

    /**
     * Counts rows in the contacts provider directly, apart from the adapter. try-with-resources
     * closes the cursor.
     */
    private int contactCount() {
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void speedDialShowsOnlyStarredContactsThenTheAddRow() throws InterruptedException {
        // Only Anna is starred, so items holds one contact, and the item count adds one more row
        // after it: the add row.
        StubProviderSeed.addContact(resolver, "Anna", true, "+4930111111");
        StubProviderSeed.addContact(resolver, "Bert", false, "+4930222222");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        SpeedDialFragment speedDial = page(activity, 1, SpeedDialFragment.class);
        TestBackend.await(() -> speedDial.contactAction != null);

        assertEquals(1, speedDial.contactAction.items.size());
        assertEquals(2, speedDial.contactAction.getItemCount());
    }

    @Test
    public void fabModeFollowsThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = (ViewPager2) activity.views.viewPager;
        // Expected FAB mode per page index 0 to 3: none on page 0, the number pad on pages 1 and
        // 2, and save contact on page 3.
        DisplayMode[] expected = {DisplayMode.NOT_DISPLAYED, DisplayMode.OPEN_NUMPAD, DisplayMode.OPEN_NUMPAD, DisplayMode.SAVE_CONTACT};
        // Walks from page 3 down to page 0 without animation, idling after each move before
        // reading the FAB's displayMode. The message names the page that failed.
        for (int position = expected.length - 1; position >= 0; position--) {
            pager.setCurrentItem(position, false);
            ShadowLooper.idleMainLooper();
            assertEquals("page " + position, expected[position], ((FabLayout) activity.views.fabLayout).displayMode);
        }
    }
}
