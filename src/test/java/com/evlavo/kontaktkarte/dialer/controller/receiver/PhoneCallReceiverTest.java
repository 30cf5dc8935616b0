/*
 * Robolectric test of the phone-state receiver when a block-listed number rings. setUp starts the
 * test backend and seeds preferences. It also grants the phone, call-log and contacts permissions,
 * allows drawing overlays, makes the call-screening role available, clears the receiver's static
 * listener and call state, and inserts the number into the block list. The test sends one RINGING
 * intent, then waits for notification 5 and a started PreCallActivity. It builds that activity and
 * waits until its overlay controller has loaded the number's info from the backend, then checks
 * the count of 2 and the block-list flag.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import static com.evlavo.kontaktkarte.dialer.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.evlavo.kontaktkarte.dialer.TestBackend;
import com.evlavo.kontaktkarte.dialer.controller.PreCallActivity;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.view.precalloverlay.PreCallOverlayItemCell;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import de.evlavo.cdand.controller.receiver.AbstractPhoneCallReceiver;
import unnamed.BlockFilterPreferences;
import unnamed.PreCallOverlayController;
import unnamed.PreCallOverlayView;

/**
 * J9: a ringing call from a block-listed number asks for the call-screening role (notification 5)
 * and opens the pre-call overlay with the caller's data from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverTest {
    private static final String NUMBER = "+4930123456";

    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The backend runs on the default port, which the app's requests reach without a changed
        // base URL.
        server = TestBackend.start(BackendServer.DEFAULT_PORT);
        BlockFilterPreferences prefs = new BlockFilterPreferences(app);
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((RoleManager) app.getSystemService(Context.ROLE_SERVICE)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        // The receiver's state is static: start every test from a fresh detector.
        ReflectionHelpers.setStaticField(AbstractPhoneCallReceiver.class, "sListener", null);
        // Resets the static call state together with the listener so a previous test's state does
        // not carry into this one.
        PhoneCallReceiver.callState = 0;
        // The insert runs on its own thread and join waits for it, so the number is in the block
        // list before the ringing intent arrives.
        Thread insert = new Thread(() -> AppDatabase.getDatabase(app).blockListDao().insertPhoneNumber(NUMBER));
        insert.start();
        insert.join();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ringingBlockedNumberAsksForTheRoleAndShowsTheCallerInfo() throws Exception {
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, NUMBER);
        // onReceive is called directly with the application context instead of sending a
        // broadcast.
        new PhoneCallReceiver().onReceive(app, ringing);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // await polls until notification id 5, the role request, has been posted.
        await(() -> shadowOf(notifications).getNotification(5) != null);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PreCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(NUMBER, started.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        assertTrue(started.getBooleanExtra("isIncomingCall", false));

        PreCallActivity activity = Robolectric.buildActivity(PreCallActivity.class, started).setup().get();
        // PreCallActivity is already finishing after setup; the overlay its controller holds is
        // still checked as attached below.
        assertTrue(activity.isFinishing());
        PreCallOverlayController controller = activity.controller;
        // Waits until the controller holds a full PreCallOverlayView, loading has ended and number
        // info is present.
        await(() -> controller.overlayView instanceof PreCallOverlayView && !controller.preCallData.isLoading()
                && controller.preCallData.getNumberInfo() != null);
        assertTrue(controller.overlayView.isAttachedToWindow());
        PreCallOverlayItemCell cell = (PreCallOverlayItemCell) ((PreCallOverlayView) controller.overlayView).holder.itemCell;
        assertNotNull(cell.numberData);
        // The total count of 2 comes from the test backend's answer for this number.
        assertEquals(2, cell.numberData.getNumberInfo().getTotalCount());
        // The block-list flag comes from the row inserted in setUp.
        assertTrue(controller.preCallData.isOnBlockList());
    }
}
