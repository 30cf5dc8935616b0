/*
 * Drives the call screening service as Telecom does. Each check builds a new service, hands it
 * incoming call details for one number, and polls until the shadow records the response. One test
 * expects a block-listed number to be rejected with a notification and an unlisted number to pass.
 * The other expects the silent-mode preference to reject an unknown caller only once pro features
 * are on.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;

import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCallScreeningService;

import unnamed.BlockFilterPreferences;

/**
 * J11: the screening service rejects a block-listed number and posts the blocked-call notification,
 * lets a clean number through, and applies silent mode (a pro feature) only for pro users.
 * Spam blocking stays off, so no backend lookup is made.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBlockServiceTest {
    /**
     * Never put on the block list, so it is allowed unless silent mode applies.
     */
    private static final String STRANGER = "+4930765432";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands an incoming call to the service as Telecom does and waits for its response. */
    private CallResponse screen(String number) throws InterruptedException {
        CallBlockService service = Robolectric.buildService(CallBlockService.class).create().get();
        // Only the call direction and a tel URI such as tel:+4930765432 are set. onScreenCall is
        // called directly, and the response arrives later.
        service.onScreenCall(CallDetailsBuilder.newBuilder().setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setHandle(Uri.fromParts("tel", number, null)).build());
        ShadowCallScreeningService shadow = Shadow.extract(service);
        // The response can come after work off the main thread, so the loop sleeps 10 ms and
        // drains the main looper, at most 300 times (about 3 s). If no response came, get() on the
        // empty Optional below throws NoSuchElementException.
        for (int i = 0; i < 300 && !shadow.getLastRespondToCallInput().isPresent(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadow.getLastRespondToCallInput().get().getCallResponse();
    }

    @Test
    public void blockListedNumberIsRejectedAndNotifiedCleanNumberAllowed() throws Exception {
        // Written on a separate thread and joined, so the row exists before the first screening
        // starts.
        Thread insert = new Thread(() -> AppDatabase.getDatabase(app).blockListDao().insertPhoneNumber("+4930123456"));
        insert.start();
        insert.join();

        CallResponse blocked = screen("+4930123456");
        assertTrue(blocked.getDisallowCall());
        assertTrue(blocked.getRejectCall());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is looked up by the service's own id constant.
        assertNotNull(shadowOf(notifications).getNotification(CallBlockService.BLOCKED_CALL_NOTIFICATION_ID));

        CallResponse clean = screen(STRANGER);
        assertFalse(clean.getDisallowCall());
        assertFalse(clean.getRejectCall());
    }

    @Test
    public void silentModeRejectsStrangersOnlyForProUsers() throws Exception {
        BlockFilterPreferences prefs = new BlockFilterPreferences(app);
        // Silent mode is on, but without pro features the stranger still gets through.
        prefs.putBooleanPref("silentModeEnabled", true);
        assertFalse(screen(STRANGER).getDisallowCall());

        prefs.setProFeatures(true);
        assertTrue(screen(STRANGER).getDisallowCall());
    }
}
