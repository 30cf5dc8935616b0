/*
 * Observer of the number lookup that runs after a call ends. onNext keeps only the latest
 * NumberData, and onComplete acts on it once the stream has finished. If the receiver says the
 * overlay should show, the post-call overlay starts with the call's start and end times. Otherwise
 * a notification is posted, but only when the preference matching the caller (known contact or
 * unknown number) is on.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.receiver.PhoneCallReceiver;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.SimpleDisposableObserver;

import java.time.Duration;
import java.time.Instant;

/**
 * Receives the lookup of an ended call. With the last result it opens the post-call overlay, or,
 * when the overlay is not to be shown, posts the post-call notification if its setting (known
 * contacts or unknown numbers) is on.
 */
public final class CallEndedCallback extends SimpleDisposableObserver {
    /**
     * The same id is passed to NotificationHelper.show for every post-call notification.
     */
    public static final int POST_CALL_NOTIFICATION_ID = 3;

    public final PhoneCallReceiver receiver;
    public final CallLogType callType;
    public final String phoneNumber;
    public final Instant start;
    public final Instant end;
    /**
     * Overwritten by each onNext, so only the last emitted value counts.
     */
    public NumberData numberData;

    public CallEndedCallback(PhoneCallReceiver receiver, CallLogType callType, String phoneNumber, Instant start, Instant end) {
        this.receiver = receiver;
        this.callType = callType;
        this.phoneNumber = phoneNumber;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onNext(Object value) {
        numberData = (NumberData) value;
    }

    @Override
    public void onComplete() {
        NumberData data = numberData;
        // If the stream completed without emitting, neither the overlay nor a notification is
        // shown.
        if (data == null) {
            return;
        }
        if (receiver.shouldShowOverlay(data, callType)) {
            receiver.startPostCallOverlay(callType, phoneNumber, start, end);
            return;
        }
        // Whether there is a local contact decides both which preference is read and whether a
        // display name goes into the notification.
        boolean known = data.hasLocalContact();
        boolean notify = known
                ? receiver.settings.getBooleanPrefFromResource(R.string.pref_postcall_overlay_notification_known_contacts,
                        R.bool.pref_default_postcall_overlay_notification_known_contacts)
                : receiver.settings.getBooleanPrefFromResource(R.string.pref_postcall_overlay_notification_unknown_numbers,
                        R.bool.pref_default_postcall_overlay_notification_unknown_numbers);
        if (notify) {
            String name = known ? data.getLocalContact().getDisplayName() : null;
            // Whole seconds, truncated to an int; for example, a start of 10:00:00.000 and an end
            // of 10:01:05.900 give 65.
            int duration = (int) Duration.between(start, end).getSeconds();
            receiver.callStateMonitor.notifications.show(POST_CALL_NOTIFICATION_ID, new PostCallNotification(
                    receiver.context, name, phoneNumber, callType, duration, start.toEpochMilli()));
        }
    }
}
