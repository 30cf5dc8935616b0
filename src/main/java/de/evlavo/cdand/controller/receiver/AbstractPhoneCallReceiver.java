/*
 * Base receiver that turns phone-state broadcasts into call started, answered, ended and missed
 * events. onReceive filters broadcasts, maps the state extra to a TelephonyManager call state and
 * passes it to one detector held in a static field. The detector compares each state with the
 * previous one to choose which abstract callback to fire. Because the detector is an inner
 * instance, its callbacks always go to the receiver that first created it.
 */
package de.evlavo.cdand.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import de.evlavo.cdand.util.AbstractPermissionUtils;

import java.time.Instant;

import unnamed.DebugLog;

public abstract class AbstractPhoneCallReceiver extends BroadcastReceiver {

    /**
     * Static so the last state, start time and number carry over between onReceive calls made on
     * different receiver objects.
     */
    protected static PhoneCallStartEndDetector sListener;

    /**
     * Synchronized so two concurrent first calls cannot create two detectors.
     */
    private static synchronized PhoneCallStartEndDetector getOrCreateListener(AbstractPhoneCallReceiver thiz) {
        if (sListener == null) {
            sListener = thiz.new PhoneCallStartEndDetector();
        }
        return sListener;
    }

    private static boolean isAirplaneModeOn(Context context) {
        // Any non-zero setting counts as airplane mode on, and a missing setting defaults to 0,
        // which counts as off.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    private int mapExtraStateToCallState(String extraState) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
            return TelephonyManager.CALL_STATE_RINGING;
        }
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
            return TelephonyManager.CALL_STATE_OFFHOOK;
        }
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(extraState)) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
        // The exception is logged here and caught in onReceive.
        DebugLog.i("Unknown CallState found: " + extraState);
        // An unrecognised state is reported to the caller instead of being mapped to a call state.
        throw new IllegalArgumentException("Unknown CallState: " + extraState);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PhoneCallStartEndDetector listener = getOrCreateListener(this);

        // Broadcasts are dropped in airplane mode, for other actions, or without extras. When
        // READ_CALL_LOG is granted, only broadcasts that carry the incoming-number extra get
        // through; without it, broadcasts lacking the number are still handled.
        if (isAirplaneModeOn(context)
                || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())
                || intent.getExtras() == null
                || (AbstractPermissionUtils.isPermissionGranted(context, "android.permission.READ_CALL_LOG")
                && !intent.getExtras().containsKey(TelephonyManager.EXTRA_INCOMING_NUMBER))) {
            return;
        }

        try {
            // The number may be null, for example on broadcasts that lack the number extra.
            listener.onCallStateChanged(mapExtraStateToCallState(intent.getStringExtra(TelephonyManager.EXTRA_STATE)), intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
        } catch (IllegalArgumentException e) {
            // An unknown state goes to the subclass, and the detector's state is left unchanged.
            onUnknownCallStateReceived(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
        }

    }

    public abstract void onIncomingCallStarted(String ctx, Instant start);

    public abstract void onOutgoingCallStarted(String ctx, Instant start);

    public abstract void onIncomingCallEnded(String ctx, Instant start, Instant end);

    public abstract void onOutgoingCallEnded(String ctx, Instant start, Instant end);

    public abstract void onMissedCall(String ctx, Instant start);

    public abstract boolean skipCall();

    public abstract void onUnknownCallStateReceived(String state);

    // Derived classes should override these to respond to specific events of interest
    public abstract void onIncomingCallAnswered(String ctx, Instant start);

    public class PhoneCallStartEndDetector {

        /**
         * Starting at idle means an idle broadcast received first is ignored as no change.
         */
        private int lastState = TelephonyManager.CALL_STATE_IDLE;
        private Instant callStartTime;
        private boolean isIncoming;
        private String savedNumber;

        public void onCallStateChanged(int state, String number) {
            // skipCall is checked before lastState is updated, so skipped broadcasts leave the
            // detector's state as it was.
            if (skipCall()) {
                return;
            }
            // Repeated broadcasts of the same state are ignored.
            if (lastState == state) return; //No change, debounce extras

            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    isIncoming = true;
                    callStartTime = Instant.now();
                    savedNumber = number;
                    onIncomingCallStarted(number, callStartTime);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callStartTime = Instant.now();
                    // RINGING then OFFHOOK means an incoming call was answered; any other state
                    // before OFFHOOK counts as an outgoing call. callStartTime is reset here, so
                    // the duration of an answered incoming call is counted from when it was
                    // answered.
                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                        onIncomingCallAnswered(savedNumber, callStartTime);
                    } else {
                        isIncoming = false;
                        savedNumber = number;
                        onOutgoingCallStarted(number, callStartTime);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Went to idle-  this is the end of a call.  What type depends on previous state(s)
                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                        //Ring but no pickup-  a miss
                        onMissedCall(savedNumber, callStartTime);
                    } else if (isIncoming) {
                        // For example, RINGING, OFFHOOK, IDLE ends an incoming call whose start is
                        // the OFFHOOK time and whose number is the one saved while ringing.
                        onIncomingCallEnded(savedNumber, callStartTime, Instant.now());
                    } else {
                        onOutgoingCallEnded(savedNumber, callStartTime, Instant.now());
                    }
                    break;
            }
            // Recorded after the callback so the next transition is judged against this state.
            lastState = state;
        }
    }
}
