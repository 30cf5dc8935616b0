/*
 * Builds the silent-mode notification on demand. The filter name is resolved and inserted into the
 * notification text, then a NotificationCompat on the main channel is assembled with the app name
 * as title and the caller's intent as the tap action. SilentModeController supplies the selection
 * and the intent.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.silentmode.SilentModeDisableActivity;

/**
 * Notification 6 while silent mode is on: names the filter (favourites when the selection is 1,
 * contacts otherwise); tapping it opens SilentModeDisableActivity, which switches silent mode off.
 */
public final class SilentModeNotification extends Notifier {
    public final int setting;
    public final Intent intent;

    public SilentModeNotification(Context context, int setting, Intent intent) {
        super(context);
        this.setting = setting;
        this.intent = intent;
    }

    @Override
    public Notification createNotification() {
        Context context = (Context) this.context;
        // Only a setting of exactly 1 picks favourites; 2 and any other value yield the contacts
        // text.
        int filter = StringUtils3.areEqual(1, setting) ? R.string.silent_mode_info_banner_filter_favourites
                : R.string.silent_mode_info_banner_filter_contacts;
        String text = context.getString(R.string.silent_mode_notification_text, context.getString(filter));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.MAIN_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_shield_full);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(text);
        // An ongoing notification cannot be swiped away by the user, so it stays until it is
        // cancelled.
        builder.setOngoing(true);
        // FLAG_IMMUTABLE keeps the receiver from altering the wrapped intent and is required for
        // PendingIntents on Android 12 and later.
        builder.setContentIntent(PendingIntent.getActivity(context, SilentModeDisableActivity.RESULT_CODE, intent, PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }
}
