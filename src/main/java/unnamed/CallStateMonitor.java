package unnamed;

import android.content.Context;

/**
 * Posts the notifications the phone-state receiver raises during a call, and tracks them.
 */
public final class CallStateMonitor {
    public final Context context;
    public final NotificationHelper notifications;
    public final AnalyticsTracker analytics;

    public CallStateMonitor(Context context, AnalyticsTracker analytics) {
        this.context = context;
        this.notifications = new NotificationHelper(context);
        this.analytics = analytics;
    }

    public void postNotification(int id, NotificationContent content) {
        notifications.show(id, content);
    }
}
