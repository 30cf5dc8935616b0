package unnamed;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Base of the app's notifications: the context they are built with, the notification itself, and
 * cancelling a posted notification by its id.
 */
public abstract class Notifier {
    public final Object context;

    public Notifier(Context context) {
        this.context = context;
    }

    public abstract Notification createNotification();

    public void cancel(int id) {
        NotificationManagerCompat.from((Context) context).cancel(id);
    }
}
