/*
 * Robolectric test that builds the post-call notification for a missed call of 12 seconds started
 * at 1000 and reads the intent saved in its content PendingIntent back through PostCallIntents. It
 * checks the action, the app's own package as target, the notification as source, a non-initial
 * open and the default post-call type. It then rebuilds the PostCallData from the intent and
 * compares number, type, duration and start with the values passed in.
 */
package com.evlavo.kontaktkarte.dialer.controller.postcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.PostCallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PostCallNotification;

/**
 * The post-call notification's tap intent carries what the overlay reads back: number, call type,
 * duration, start, source (int openedBy) and the not-initial open.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCallIntentsTest {
    @Test
    public void notificationIntentRoundTrip() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PostCallNotification notification = new PostCallNotification(context, null, "+4930123456", CallLogType.MISSED, 12, 1000L);
        // The shadow of the PendingIntent yields the Intent it wraps without firing it.
        Intent intent = org.robolectric.Shadows.shadowOf(notification.createNotification().contentIntent).getSavedIntent();

        assertEquals(PostCallIntents.ACTION_START, intent.getAction());
        assertEquals(context.getPackageName(), intent.getPackage());
        assertEquals(PostCallSource.NOTIFICATION, PostCallIntents.getSource(intent));
        assertFalse(PostCallIntents.isInitialOpen(intent));
        assertEquals(PostCallType.DEFAULT, PostCallIntents.getPostCallType(intent));
        // The data is rebuilt through a NumberDataProvider made with null as its second argument,
        // as in the other tests here.
        PostCallData data = PostCallIntents.createPostCallData(intent,
                new com.evlavo.kontaktkarte.dialer.model.NumberDataProvider(context, null));
        assertEquals(CallLogType.MISSED, data.getCallType());
        assertEquals(12, data.getDuration());
        assertEquals(1000L, data.getStartTime());
        assertEquals("+4930123456", data.getPhoneNumber());
    }
}
