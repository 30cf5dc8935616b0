/*
 * Builds the notification on demand. createNotification() wraps an intent for MainActivity in a
 * PendingIntent and puts the stored text in both the collapsed and the expanded big-text form.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

/**
 * Notification 1: a text about the spam protection (the spam list was updated); tapping it opens
 * the app.
 */
public final class SpamNotification extends Notifier {
    public final String text;

    public SpamNotification(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public Notification createNotification() {
        // The cast fails unless the inherited context field holds a Context.
        Context ctx = (Context) context;
        Intent intent = new Intent(ctx, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification of this kind reuses
        // and updates the same PendingIntent; FLAG_IMMUTABLE stops other apps from altering its
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel(true) makes the system remove the notification once it is tapped.
        return new NotificationCompat.Builder(ctx, NotificationHelper.MAIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(ctx.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }
}
