/*
 * Builds the notification shown after a call; tapping it opens the post-call overlay for the
 * number. The intent carries the call type, duration, start time and a set of fixed flags. The
 * icon and title depend on the call type, and the title names the contact or, without one, the
 * number.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallIntents;
import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallType;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;

public final class PostCallNotification extends Notifier {
    public final CallLogType callType;
    public final String contactName;
    public final int duration;
    public final String phoneNumber;
    public final long startTime;

    public PostCallNotification(Context context, String contactName, String phoneNumber, CallLogType callType, int duration, long startTime) {
        super(context);
        this.contactName = contactName;
        this.phoneNumber = phoneNumber;
        this.callType = callType;
        this.duration = duration;
        this.startTime = startTime;
    }

    @Override
    public final Notification createNotification() {
        Context context = (Context) this.context;
        // Always DEFAULT here; the call type has no effect on it.
        PostCallType postCallTypeForCallType = PostCallType.DEFAULT;
        Intent intent = PostCallIntents.createPostCallIntent(context, this.phoneNumber);
        intent.putExtra("callType", this.callType);
        intent.putExtra("duration", this.duration);
        intent.putExtra("starttime", this.startTime);
        intent.putExtra("openedBy", 1);
        PostCallIntents.putPostCallType(intent, postCallTypeForCallType);
        intent.putExtra("openNotification", false);
        intent.setAction("com.evlavo.kontaktkarte.dialer.START_POSTCALL_OVERLAY");
        // Incoming icon and plain title are the defaults: missed calls get their own icon and
        // title, outgoing calls only a different icon, and any other type keeps both defaults.
        int drawable = R.drawable.ic_incoming_call;
        int string = R.string.postcall_notification_title;
        if (CallLogType.MISSED.equals(this.callType)) {
            drawable = R.drawable.ic_colored_missed_call;
            string = R.string.postcall_notification_title_missed_call;
        } else if (CallLogType.OUTGOING.equals(this.callType)) {
            drawable = R.drawable.ic_outgoing_call;
        }
        // On Android 8 and later the notification is shown only if a channel with this id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cdialer_main_notification_channel_new_2");
        builder.setSmallIcon(R.drawable.ic_stat_notify_call);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        builder.setLargeIcon(bitmap);
        String str = this.contactName;
        // Only a null name falls back to the number; an empty name is kept as it is.
        if (str == null) {
            str = this.phoneNumber;
        }
        builder.setContentTitle(context.getString(string, new Object[]{str}));
        builder.setWhen(System.currentTimeMillis());
        // A tap dismisses the notification.
        builder.setAutoCancel(true);
        // With request code 0 and FLAG_UPDATE_CURRENT, an earlier PendingIntent that matches this
        // intent is reused and its extras are replaced; FLAG_IMMUTABLE stops the receiver from
        // changing the intent.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setColor(context.getColor(R.color.colorPrimary));
        String body = context.getString(R.string.postcall_notification_body);
        builder.setContentText(body);
        // The same body goes into the big-text style, so the full text shows when the notification
        // is expanded.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        return builder.build();
    }
}
