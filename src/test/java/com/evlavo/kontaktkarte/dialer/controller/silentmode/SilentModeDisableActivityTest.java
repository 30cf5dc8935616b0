/*
 * Robolectric test that starts SilentModeDisableActivity with silent mode switched on and a
 * notification posted under id 6. It then checks that the activity's setup alone turned the
 * preference off, removed that notification, posted exactly one BannerRefreshEvent and finished
 * itself. The test instance registers on the default EventBus so onEvent collects events into the
 * list, and a finally block undoes that registration.
 */
package com.evlavo.kontaktkarte.dialer.controller.silentmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerRefreshEvent;

@RunWith(RobolectricTestRunner.class)
public class SilentModeDisableActivityTest {
    /**
     * Filled by onEvent as events arrive; each test instance gets a new list, so a size of 1 means
     * exactly one refresh event was posted during setup.
     */
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BannerRefreshEvent event) {
        events.add(event);
    }

    @Test
    public void disablesSilentModeCancelsNotificationAndRefreshesBanner() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so the activity already reads true when it
        // starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("silentModeEnabled", true).commit();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = new NotificationCompat.Builder(context, "c").setSmallIcon(android.R.drawable.ic_lock_silent_mode).build();
        manager.notify(6, notification);
        // Registered before the activity is built so that an event posted during its creation is
        // already captured; without this the count check would see zero.
        EventBus.getDefault().register(this);
        try {
            SilentModeDisableActivity activity = Robolectric.buildActivity(SilentModeDisableActivity.class).setup().get();
            assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("silentModeEnabled", true));
            // A null shadow entry for id 6 shows that the activity cancelled that id.
            assertNull(shadowOf(manager).getNotification(6));
            assertEquals(1, events.size());
            assertTrue(activity.isFinishing());
        } finally {
            // Unregistering even when an assertion fails keeps this instance off the process-wide
            // default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
    }
}
