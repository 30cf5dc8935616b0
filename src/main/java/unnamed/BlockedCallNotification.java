/*
 * Builds the notification shown after a call was blocked. createNotification picks a tap target
 * and a text from the number, the block reason and, for abroad blocks, the country filter list. It
 * then assembles an auto-cancelling, max-priority notification on a fixed channel. A blank number
 * leads to the call list in MainActivity with a generic suppressed-number text. Any other number
 * leads to the post-call overlay, with a text naming the number and the reason it was blocked.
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
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallIntents;
import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallType;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.Country;

import java.util.List;

public final class BlockedCallNotification extends Notifier {
    /**
     * Read only for BLOCKED_ABROAD_NUMBER, to name the selected countries in the reason text.
     */
    public final BlockFilterPreferences countryProvider;
    public final String number;
    public final BlockReason reason;

    public BlockedCallNotification(Context context, String number, BlockReason blockReason, BlockFilterPreferences countryProvider) {
        super(context);
        this.number = number;
        this.reason = blockReason;
        this.countryProvider = countryProvider;
    }

    public final Notification createNotification() {
        Context context = (Context) this.context;
        String number = this.number;
        Intent intent;
        // The same blank test is repeated below to choose the text, so both checks must stay in
        // step or the tap target and the text will disagree.
        if (StringUtil.isBlank(number)) {
            int requestCode = MainActivity.NO_REQUEST_CODE;
            intent = new Intent(context, MainActivity.class);
            intent.setAction("android.intent.action.VIEW");
            intent.setType("vnd.android.cursor.dir/calls");
            intent.setPackage(context.getPackageName());
            intent.setFlags(603979776);
        } else {
            // The notification is not tied to a logged call, so the post-call extras get neutral
            // values: UNSUPPORTED call type, zero duration and start time, and the DEFAULT
            // post-call type.
            CallLogType callLogType = CallLogType.UNSUPPORTED;
            PostCallType postCallType = PostCallType.DEFAULT;
            intent = PostCallIntents.createPostCallIntent(context, number);
            intent.putExtra("callType", callLogType);
            intent.putExtra("duration", 0);
            intent.putExtra("starttime", 0L);
            intent.putExtra("openedBy", 1);
            PostCallIntents.putPostCallType(intent, postCallType);
            intent.putExtra("openNotification", false);
            intent.setAction("com.evlavo.kontaktkarte.dialer.START_POSTCALL_OVERLAY");
        }
        String text;
        if (StringUtil.isBlank(number)) {
            text = context.getString(R.string.notification_blocked_text_supressed);
        } else {
            BlockReason blockReason = this.reason;
            String reasonDescription;
            if (BlockReason.BLOCKED_ABROAD_NUMBER.equals(blockReason)) {
                List list = this.countryProvider.getBlockAbroadNumbersFilterList();
                // With exactly one selected country, that country's name is shown; with any other
                // size, zero included, the generic several-countries string is used instead.
                String countries = list.size() == 1 ? ((Country) list.get(0)).getName()
                        : context.getString(R.string.block_reason_description_abroad_more_countries_selected);
                // The reason's description resource takes the country text as its format argument.
                reasonDescription = context.getString(blockReason.descriptionRes, countries);
            } else {
                reasonDescription = context.getString(blockReason.descriptionRes);
            }
            // The number and the reason description are both inserted into one format string.
            text = context.getString(R.string.notification_blocked_text, number, reasonDescription);
        }
        // On Android 8 and later the notification only appears if a channel with this id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cdialer_main_notification_channel_new_2");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_blocked);
        // A null bitmap leaves the large icon out.
        builder.setLargeIcon(bitmap);
        builder.setSmallIcon(R.drawable.ic_shield_full);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setAutoCancel(true);
        // The PendingIntent is matched by request code 0 and the intent itself, not by its extras,
        // so with FLAG_UPDATE_CURRENT a newer blocked-call notification replaces the extras, and
        // with them the number, of an older one's pending intent.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setShowWhen(false);
        builder.setContentText(text);
        // BigTextStyle lets the whole text show when the notification is expanded, where the plain
        // content text is cut to one line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        return builder.build();
    }
}
