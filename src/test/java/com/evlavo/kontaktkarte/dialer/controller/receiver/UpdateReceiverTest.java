/*
 * Robolectric test that broadcasts ACTION_MY_PACKAGE_REPLACED twice and checks the housekeeping
 * after each, idling the main looper so that the receiver runs. Before the first broadcast it
 * blanks the user id and creates a channel under the second id in NotificationStatus.CHANNEL_IDS.
 * Afterwards the id must be filled, that channel gone, the change-log marker "0.0.0" and "general"
 * among the subscribed topics. The second run first sets the marker to 1.51.0, then checks that
 * both the id and the marker stay as they were.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BlockFilterPreferences;
import unnamed.NotificationStatus;
import unnamed.StringUtil;

/** J18: after an update the receiver gives a missing user id, drops the old channels, seeds the change-log marker once and subscribes the topic. */
@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    @Test
    public void packageReplacedDoesTheHousekeeping() {
        Context app = RuntimeEnvironment.getApplication();
        BlockFilterPreferences prefs = new BlockFilterPreferences(app);
        // An empty id counts as missing, since the check below uses isNullOrEmpty.
        prefs.putString("userId", "");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(NotificationStatus.CHANNEL_IDS[1], "old", NotificationManager.IMPORTANCE_LOW));

        // sendBroadcast only queues the delivery; the idle on the next line runs the receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(StringUtil.isNullOrEmpty(prefs.getString("userId")));
        assertNull(manager.getNotificationChannel(NotificationStatus.CHANNEL_IDS[1]));
        assertEquals("0.0.0", prefs.getStringPref("lastShownChangeLog"));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("general"));

        // A second update keeps the id and the marker the first one left.
        String userId = prefs.getString("userId");
        // A non-default marker shows whether the second update overwrites it; a value equal to
        // "0.0.0" could not show that.
        prefs.putStringPref("lastShownChangeLog", "1.51.0");
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(userId, prefs.getString("userId"));
        assertEquals("1.51.0", prefs.getStringPref("lastShownChangeLog"));
    }
}
