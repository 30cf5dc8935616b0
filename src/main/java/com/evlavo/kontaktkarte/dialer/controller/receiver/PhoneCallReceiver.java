/*
 * Reacts to telephony state broadcasts. After a one-time dependency injection, the base receiver
 * turns each broadcast into the start, answer, end, missed or unknown-state callbacks implemented
 * here. Starting a call records a Call and the running state and triggers a number data lookup.
 * Ending a call marks the ended state, dismisses and releases the overlays, hands the recorded
 * call to the tracker and, depending on the number and settings, opens the post-call overlay
 * either at once or after another lookup. The static callState is shared by all instances under
 * the class lock, and the overlay only launches while it still reads the ended value.
 */
package com.evlavo.kontaktkarte.dialer.controller.receiver;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallIntents;
import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallType;
import com.evlavo.kontaktkarte.dialer.model.Call;
import com.evlavo.kontaktkarte.dialer.model.CallDirection;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao;

import de.evlavo.cdand.controller.receiver.AbstractPhoneCallReceiver;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.time.Duration;
import java.time.Instant;

import io.reactivex.rxjava3.core.Observable;

import unnamed.ActionObserver;
import unnamed.AnalyticsHolder;
import unnamed.AppLogger;
import unnamed.AppPermission;
import unnamed.BlockFilterPreferences;
import unnamed.CallEndedCallback;
import unnamed.CallHolder;
import unnamed.CallStateMonitor;
import unnamed.CallerLookupCallback;
import unnamed.CommonUtils;
import unnamed.EventName;
import unnamed.NumberDataHelper;
import unnamed.OverlayController;
import unnamed.PermissionChecker;
import unnamed.PreCallOverlayController;
import unnamed.PhoneCallReceiverInjector;
import unnamed.StringUtil;

public class PhoneCallReceiver extends AbstractPhoneCallReceiver {

    /**
     * Dependencies used by the callbacks; they must be set by the injection in injectAndReceive
     * before the base class dispatches a broadcast.
     */
    public CallLogDao callLogger;

    public NumberDataProvider dataProvider;

    public CallHolder callTracker;

    public OverlayController overlayController;

    public NumberDataHelper contactRepository;

    public CallStateMonitor callStateMonitor;

    public PermissionChecker permissions;

    public BlockFilterPreferences settings;

    public AnalyticsHolder analytics;

    public PreCallOverlayController overlayHandler;

    /**
     * It is volatile so that the unlocked first check in injectAndReceive sees a write made by
     * another thread.
     */
    public volatile boolean initialized = false; // Prevent two threads

    public final Object lock = new Object();

    // 1 while a call is running, 2 after it ended
    public static int callState;

    /**
     * Context of the latest broadcast, kept for the callbacks and used by startPostCallOverlay to
     * launch the overlay activity.
     */
    public Context context;

    /**
     * Set only by the two start callbacks; handleCallEnded passes whatever it holds to
     * callTracker.
     */
    public Call currentCall;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // The telephony manager is handed to PhoneNumberUtil on every broadcast, before dispatch,
        // so the number handling in the callbacks can use it.
        PhoneNumberUtil.setTelephonyManager(telephony);
        injectAndReceive(context, intent);
    }

    public final void injectAndReceive(Context context, Intent intent) {
        // Double-checked locking: once injected, the volatile flag skips the lock; the second
        // check inside the lock stops two threads that both saw false from injecting twice.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    PhoneCallReceiverInjector.injectPhoneCallReceiver(context, this);
                    initialized = true;
                }
            }
        }
        // Injection comes first so the injected fields are set before the base class handles the
        // broadcast.
        super.onReceive(context, intent);
    }

    @Override
    public final boolean skipCall() {
        // Reports true until the "tourFinished" setting is true.
        return !settings.getBoolean("tourFinished");
    }

    @Override
    public final void onIncomingCallStarted(String number, Instant start) {
        synchronized (PhoneCallReceiver.class) {
            // Written under the class lock because callState is static and shared by every
            // receiver instance.
            callState = 1;
        }

        Intent close = new Intent();
        close.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        close.setAction("com.evlavo.kontaktkarte.dialer.STOP_POSTCALL_OVERLAY");

        // The start instant is stored in epoch milliseconds.
        currentCall = new Call(number, CallDirection.INCOMING, start.toEpochMilli());
        // Incoming calls subscribe directly to the minimal number data for the raw number;
        // outgoing calls go through lookupCaller instead.
        dataProvider.loadMinData(number).subscribe(new ActionObserver(1, this, number));
    }

    @Override
    public final void onIncomingCallAnswered(String number, Instant start) {
        // When a car Bluetooth connection is detected, the pre-call overlay is released as soon as
        // the call is answered.
        if (CommonUtils.isCarBluetoothConnected(this.context, settings)) {
            this.overlayHandler.release();
        }
    }

    @Override
    public final void onIncomingCallEnded(String number, Instant startTime, Instant end) {
        handleCallEnded(CallLogType.INCOMING, number, startTime, end);
    }

    @Override
    public final void onOutgoingCallStarted(String number, Instant start) {
        synchronized (PhoneCallReceiver.class) {
            callState = 1;
        }

        Intent stopPostCallOverlay = new Intent();
        stopPostCallOverlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stopPostCallOverlay.setAction("com.evlavo.kontaktkarte.dialer.STOP_POSTCALL_OVERLAY");
        currentCall = new Call(number, CallDirection.OUTGOING, start.toEpochMilli());
        lookupCaller(number, CallLogType.OUTGOING);
    }

    @Override
    public final void onOutgoingCallEnded(String number, Instant start, Instant end) {
        handleCallEnded(CallLogType.OUTGOING, number, start, end);
    }

    @Override
    public final void onMissedCall(String number, Instant start) {
        // A missed call has no end event, so the current time serves as its end and the duration
        // runs up to when this callback executes.
        Instant released = Instant.now();
        CallLogType type = CallLogType.MISSED;
        handleCallEnded(type, number, start, released);
    }

    @Override
    public final void onUnknownCallStateReceived(String state) {
        // Unknown states are only logged, with the state string in the error message.
        AppLogger.logError(new IllegalArgumentException("UnknownCallStateReceived = " + state));
    }


    /**
     * Shared end path for incoming, outgoing and missed calls. The ended state is set first so
     * that the check in startPostCallOverlay can pass; the overlays are then cleared and the call
     * tracked before choosing how the post-call overlay opens.
     */
    public final void handleCallEnded(CallLogType callType, String number, Instant start, Instant end) {
        synchronized (PhoneCallReceiver.class) {
            callState = 2;
        }
        overlayController.dismiss(context);
        callTracker.track(currentCall);
        overlayHandler.release();
        // First case: a blank number without caller-id permission opens the overlay at once with
        // an empty number, if shouldShowOverlay allows it; with null number data, only the
        // call-type setting and the permission and Bluetooth checks decide.
        if (StringUtil.isBlank(number) && !PermissionChecker.isGranted(context, AppPermission.CALLER_ID) &&
                shouldShowOverlay(null, callType)) {
            // Number unknown and not resolvable: open the overlay without a number
            startPostCallOverlay(callType, "", start, end);
        } else if (!StringUtil.isBlank(number) && PhoneNumberUtil.normalizeIfPossible(number) != null) {
            // Second case: a non-blank number that can be normalised is looked up again in
            // normalised form, and CallEndedCallback receives the raw number and times. In every
            // other case nothing more happens here.
            dataProvider.loadMinData(PhoneNumberUtil.normalizeIfPossible(number))
                    .subscribe(new CallEndedCallback(this, callType, number, start, end));
        }
    }

    public final void lookupCaller(String phoneNumber, CallLogType callType) {
        if (StringUtil.isBlank(phoneNumber) && PermissionChecker.isGranted(context, AppPermission.CALLER_ID)) {
            return;
        }
        Observable minData = dataProvider.loadMinData(phoneNumber);
        CallerLookupCallback callback = new CallerLookupCallback(this, callType, phoneNumber, 7);
        // Lookup errors are logged instead of reaching the callback.
        minData.subscribe(callback, error -> AppLogger.logError((Throwable) error));
    }

    /**
     * The call direction picks the outgoing setting, or the incoming setting for any other type,
     * including missed calls. A number with a local contact replaces that choice with the
     * local-contact setting. For example, an incoming call from a saved contact uses only the
     * local-contact setting, and if that is false the decision is sent to analytics with the call
     * type and contact flag. A missing mandatory permission or a car Bluetooth connection vetoes
     * any true result.
     */
    public final boolean shouldShowOverlay(NumberData numberData, CallLogType callType) {
        boolean showOverlay = CallLogType.OUTGOING.equals(callType) ?
                settings.getBooleanPrefFromResource(R.string.pref_postcall_overlay_outgoing_calls,
                        R.bool.pref_default_postcall_overlay_outgoing_calls)
                :
                settings.getBooleanPrefFromResource(R.string.pref_postcall_overlay_incoming_calls,
                            R.bool.pref_default_postcall_overlay_incoming_calls);

        if (numberData != null) {
            if (numberData.hasLocalContact()) {
                showOverlay = settings.getBooleanPrefFromResource(R.string.pref_postcall_overlay_local_contact_calls,
                        R.bool.pref_default_postcall_overlay_local_contact_calls);
            }
            // Suppressed overlays are reported only when number data is known.
            if (!showOverlay) {
                analytics.logEvent(EventName.POSTCALL_OVERLAY_INFO, callType, numberData.hasLocalContact());
            }
        }
        return showOverlay && !permissions.isAnyMandatoryPermissionMissing(context)
                && !CommonUtils.isCarBluetoothConnected(context, settings);
    }

    public final void startPostCallOverlay(CallLogType callType, String phoneNumber, Instant start, Instant end) {
        Context context = this.context;
        // Whole seconds, truncated: a start at 0.9 s and an end at 65.1 s is 64.2 s, stored as 64.
        int durationInSeconds = (int) Duration.between(start, end).getSeconds();
        long startTime = start.toEpochMilli();
        PostCallType postCallType = PostCallType.DEFAULT;
        Intent overlayIntent = PostCallIntents.createPostCallIntent(context, phoneNumber);
        overlayIntent.putExtra("callType", callType);
        overlayIntent.putExtra("duration", durationInSeconds);
        overlayIntent.putExtra("starttime", startTime);
        overlayIntent.putExtra("openedBy", 0);
        PostCallIntents.putPostCallType(overlayIntent, postCallType);
        overlayIntent.putExtra("openNotification", true);
        overlayIntent.setAction("com.evlavo.kontaktkarte.dialer.START_POSTCALL_OVERLAY");
        // The activity is launched only while callState still reads 2; if a new call set it to 1
        // in the meantime, the overlay is dropped.
        if (callState == 2) {
            this.context.startActivity(overlayIntent);
        }
    }
}
