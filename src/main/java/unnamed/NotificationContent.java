/*
 * Builds one notification from a channel id, an intent and a text. The base Notifier keeps the
 * context, which is cast back here.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * A plain notification: the app name as title, one text, and a tap that starts the intent.
 */
public final class NotificationContent extends Notifier {
    /**
     * On API 26 and later this must name an existing channel, or the notification is not shown.
     */
    public final String channelId;
    public final Intent intent;
    public final String text;

    public NotificationContent(Context context, String channelId, Intent intent, String text) {
        super(context);
        this.channelId = channelId;
        this.intent = intent;
        this.text = text;
    }

    @Override
    public Notification createNotification() {
        Context context = (Context) this.context;
        // BigTextStyle lets the full text show when the notification is expanded. Auto-cancel
        // removes it on tap. The intent is wrapped as an immutable PendingIntent with request code
        // 0.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_shield_full)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build();
    }
}
