/*
 * Consumer of a starting call's number lookup that opens PreCallActivity at most once per
 * instance. The first value that arrives while PhoneCallReceiver.callState is 1 sets started. The
 * checks then run in order: caller identification, overlay permission, the outgoing-call setting
 * and the local-contact setting. If any check fails, the method returns without starting the
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreCallActivity;
import com.evlavo.kontaktkarte.dialer.controller.receiver.PhoneCallReceiver;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 7: the first lookup result of a starting call opens the pre-call overlay (PreCallActivity),
 * when caller identification is on, the overlay may be drawn, and the settings for outgoing calls
 * and for local contacts allow it.
 */
public final class CallerLookupCallback implements Consumer {
    public final PhoneCallReceiver receiver;
    public final CallLogType callType;
    public final String phoneNumber;
    public final int kind;
    /**
     * Set before the settings checks, so later lookup values never retry even when the first one
     * was rejected.
     */
    public boolean started;

    public CallerLookupCallback(PhoneCallReceiver receiver, CallLogType callType, String phoneNumber, int kind) {
        this.receiver = receiver;
        this.callType = callType;
        this.phoneNumber = phoneNumber;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        NumberData data = (NumberData) value;
        Context context = receiver.context;
        BlockFilterPreferences settings = receiver.settings;
        // A value that arrives while callState is not 1 is dropped without setting started, so a
        // later value can still open the overlay.
        if (started || PhoneCallReceiver.callState != 1) {
            return;
        }
        started = true;
        // Needs both the caller-identification preference and the system draw-over-other-apps
        // permission.
        if (!settings.getBooleanPrefFromResource(R.string.pref_caller_identification, R.bool.pref_default_caller_identification)
                || !Settings.canDrawOverlays(context)) {
            return;
        }
        // Only outgoing calls read the outgoing preference; calls of other types pass this step.
        if (CallLogType.OUTGOING.equals(callType) && !settings.getBooleanPrefFromResource(
                R.string.pref_precall_overlay_outgoing_calls, R.bool.pref_default_precall_overlay_outgoing_calls)) {
            return;
        }
        if (data.hasLocalContact() && !settings.getBooleanPrefFromResource(
                R.string.pref_precall_overlay_local_contact_calls, R.bool.pref_default_precall_overlay_local_contact_calls)) {
            return;
        }
        Intent intent = new Intent(context, PreCallActivity.class);
        // The context comes from the receiver rather than an activity, so the activity must be
        // started in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
        // Any call type other than INCOMING sends false.
        intent.putExtra("isIncomingCall", CallLogType.INCOMING.equals(callType));
        context.startActivity(intent);
    }
}
