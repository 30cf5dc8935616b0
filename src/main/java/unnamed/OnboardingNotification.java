package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

/**
 * Notification 5: reminds the user to finish the set-up (a mandatory permission is missing);
 * tapping it opens the app, which continues the onboarding. kind is the reminder's variant.
 */
public final class OnboardingNotification extends Notifier {
    public final int kind;

    public OnboardingNotification(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public Notification createNotification() {
        Context ctx = (Context) context;
        Intent intent = new Intent(ctx, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 5, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(ctx, NotificationHelper.MAIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(ctx.getString(R.string.app_name))
                .setContentText(ctx.getString(R.string.notification_onboarding_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }
}
