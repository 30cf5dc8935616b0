package com.evlavo.kontaktkarte.dialer.model;

import android.provider.CallLog;

/**
 * Type of a call log entry; call types the app does not show are UNSUPPORTED.
 */
public enum CallLogType {
    INCOMING,
    OUTGOING,
    MISSED,
    BLOCKED,
    UNSUPPORTED;

    /**
     * Maps a CallLog.Calls TYPE value, e.g. CallLog.Calls.MISSED_TYPE gives MISSED.
     */
    public static CallLogType convertCallLogCalls(int type) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return INCOMING;
            case CallLog.Calls.OUTGOING_TYPE:
                return OUTGOING;
            case CallLog.Calls.MISSED_TYPE:
                return MISSED;
            case CallLog.Calls.BLOCKED_TYPE:
                return BLOCKED;
            default:
                return UNSUPPORTED;
        }
    }
}
