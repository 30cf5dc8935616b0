/*
 * Turns call and overlay happenings into AnalyticsTracker.logEvent calls. Each method passes an
 * event name, then an action such as AnalyticsEvent.SHOWN, optionally a screen or reason, and then
 * keyed parameters. Parameters are built two ways: param(key, value) wraps a string in an
 * anonymous EventParam, while ValueParam takes the value first and the key second. The same keys
 * recur across methods: 5 for the call type, 6 for the local-contact flag, 9 for a fixed label and
 * 12 for the directory provider. A change to one key's use should therefore be mirrored in the
 * other methods.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.controller.interceptor.Tracking;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.PostCallData;

import de.evlavo.cdand.model.Directory;

/**
 * Call analytics: an event with the call type and whether the number is a local contact.
 */
public final class AnalyticsHolder {
    public final AnalyticsTracker tracker;

    public AnalyticsHolder(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void logEvent(EventName eventName, CallLogType callType, boolean localContact) {
        // Both values are sent as strings: the enum constant's name under key 5, and "true" or
        // "false" under key 6.
        tracker.logEvent(eventName, param(5, callType.name()), param(6, String.valueOf(localContact)));
    }

    /**
     * Post-call overlay events: the action first, then the screen or call details.
     */
    public void trackInfo(EventName info) {
        tracker.logEvent(info, AnalyticsEvent.SHOWN);
    }

    public void trackContactShown(AnalyticsScreen screen, boolean localContact, Directory provider) {
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.SHOWN, screen, new ValueParam(provider, 12), new ValueParam(localContact, 6));
    }

    public void trackBookingAvailable(AnalyticsScreen screen, Directory provider, boolean localContact) {
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.SHOWN, screen, new ValueParam(provider, 12), new ValueParam(localContact, 6), param(9, "booking"));
    }

    /**
     * The source is the opener of the overlay (receiver or notification).
     */
    public void trackPostCallOverlayShown(PostCallData data, Enum<?> source) {
        // String.valueOf writes a null call type as the text "null" instead of throwing, unlike
        // callType.name() in logEvent.
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.SHOWN, param(5, String.valueOf(data.getCallType())),
                new ValueParam(data.hasLocalContact(), 6), param(8, source.name()));
    }

    public void trackRateAppOpened() {
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.OPENED, param(9, "rateApp"));
    }

    public void trackShareAppOpened() {
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.OPENED, param(9, "shareApp"));
    }

    public void trackSystemAlertWindowHintShown() {
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.SHOWN, param(9, "systemAlertWindowHint"));
    }

    public void trackReadContactsPermissionRequested(AnalyticsScreen screen) {
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.REQUESTED, screen, param(9, "readContacts"));
    }

    public void trackCallerIdPermissionRequested(AnalyticsScreen screen) {
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.REQUESTED, screen, param(9, "callerId"));
    }

    public void trackInterceptorAction(Tracking.InterceptAction action, Tracking.InterceptReason reason, Directory provider) {
        // The interceptor's own action enum fills the action position that the other methods fill
        // with AnalyticsEvent.
        tracker.logEvent(EventName.OUTGOING_CALL, action, AnalyticsScreen.CALL_INTERCEPTOR, reason, new ValueParam(provider, 12));
    }

    public void trackInterceptorClosed(Tracking.InterceptReason reason, Directory provider) {
        tracker.logEvent(EventName.OUTGOING_CALL, AnalyticsEvent.HIDDEN, AnalyticsScreen.CALL_INTERCEPTOR, reason, new ValueParam(provider, 12));
    }

    /**
     * The purchase of a product ended (billing: false when the flow failed or was cancelled).
     */
    public void update(String productId, boolean successful) {
        // The outcome is folded into the value under key 1: product "p1" logs "p1_Succeeded" when
        // successful is true, and "p1_Failed" otherwise.
        tracker.logEvent(EventName.PAYMENT, param(1, productId + (successful ? "_Succeeded" : "_Failed")));
    }

    private static EventParam param(int key, String value) {
        // Each call makes a new anonymous EventParam that captures key and value; both are
        // effectively final, so a parameter cannot change after it is created.
        return new EventParam() {
            @Override
            public int getKey() {
                return key;
            }

            @Override
            public String getValue() {
                return value;
            }
        };
    }
}
