package unnamed;

import com.evlavo.kontaktkarte.dialer.model.CallLogType;

import de.evlavo.cdand.model.Directory;

/**
 * Reports a call shown in the post-call overlay to analytics: call type, provider, duration and
 * start time.
 */
public final class CallLogRecorder {
    public final AnalyticsTracker tracker;

    public CallLogRecorder(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void record(Directory provider, String phoneNumber, CallLogType callType, int duration, long startTime) {
        tracker.logEvent(EventName.POSTCALL_OVERLAY, AnalyticsEvent.EXECUTED, new ValueParam(callType, 5),
                new ValueParam(provider, 12), new ValueParam(duration, 10), new ValueParam(startTime, 11));
    }
}
