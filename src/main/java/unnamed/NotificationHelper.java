package unnamed;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Posts the app's notifications under their ids, on the app's main channel (created on first use).
 * controller holds the context and cancels by id.
 */
public final class NotificationHelper {
    public static final String MAIN_CHANNEL_ID = "cdialer_main_notification_channel_new_2";

    public final Notifier controller;

    public NotificationHelper(Context context) {
        this.controller = new Notifier(context) {
            @Override
            public android.app.Notification createNotification() {
                return null;
            }
        };
    }

    /**
     * Posts the notification under the id; a second post with the same id replaces the first.
     */
    @SuppressLint("MissingPermission")
    public void show(int id, Notifier notifier) {
        Context context = (Context) controller.context;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager.getNotificationChannel(MAIN_CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(MAIN_CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        NotificationManagerCompat.from(context).notify(id, notifier.createNotification());
    }
}
