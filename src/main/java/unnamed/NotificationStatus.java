package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Ids of the notification channels of earlier versions, removed after an update; the current
 * channel is NotificationHelper.MAIN_CHANNEL_ID.
 */
public final class NotificationStatus {
    public static final String[] CHANNEL_IDS = {
            "cdialer_main_notification_channel",
            "cdialer_main_notification_channel_new"
    };

    public final Context context;

    public NotificationStatus(Context context) {
        this.context = context;
    }

    /** Whether the user lets the app post notifications (ExplanationScreenManager, BlockPreferenceFragment). */
    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
