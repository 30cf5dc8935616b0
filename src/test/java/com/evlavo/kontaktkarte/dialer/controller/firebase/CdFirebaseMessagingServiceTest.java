/*
 * Robolectric test that feeds the messaging service three onboarding messages and counts the
 * notifications the notification manager holds after each. A message from another topic posts
 * nothing, and one from the general topic, whose name comes from a string resource, posts one. A
 * repeat on the same day posts none.
 */
package com.evlavo.kontaktkarte.dialer.controller.firebase;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** J17: an onboarding push on the general topic posts notification 5, at most once per calendar day. */
@RunWith(RobolectricTestRunner.class)
public class CdFirebaseMessagingServiceTest {

    /**
     * Builds a message with only the sender, a topic path such as "/topics/other", and the
     * "onboarding" event key.
     */
    private static RemoteMessage message(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("event", "onboarding");
        return new RemoteMessage(bundle);
    }

    @Test
    public void onboardingMessagePostsOncePerDayAndOnlyFromTheGeneralTopic() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        CdFirebaseMessagingService service = Robolectric.setupService(CdFirebaseMessagingService.class);

        service.onMessageReceived(message("/topics/other"));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(message("/topics/" + context.getString(com.evlavo.kontaktkarte.dialer.R.string.general_topic)));
        assertEquals(1, shadowOf(manager).size());

        // Clearing the first notification makes the count of 0 below show that no second one was
        // posted.
        manager.cancelAll();
        service.onMessageReceived(message("/topics/" + context.getString(com.evlavo.kontaktkarte.dialer.R.string.general_topic)));
        assertEquals(0, shadowOf(manager).size());
    }
}
