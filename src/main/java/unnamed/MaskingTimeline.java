/*
 * Wraps a timeline and presents one chosen period uid as the shared placeholderUid and one chosen
 * window uid as TimelineWindow.SINGLE_UID. indexOfPeriod reverses the period masking, so callers
 * holding the placeholder still find the real period.
 */
package unnamed;

public final class MaskingTimeline extends ForwardingTimeline {
    public static final Object placeholderUid = new Object();
    public final Object windowUid;
    public final Object periodUid;

    public MaskingTimeline(Timeline timeline, Object windowUid, Object periodUid) {
        super(timeline);
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    @Override
    public final int indexOfPeriod(Object uid) {
        Object replacementUid;
        // The placeholder is translated only when a real period uid is known. With periodUid null,
        // the placeholder is looked up as is.
        if (placeholderUid.equals(uid) && (replacementUid = this.periodUid) != null) {
            uid = replacementUid;
        }
        return this.timeline.indexOfPeriod(uid);
    }

    @Override
    public final TimelinePeriod fillPeriod(int i, TimelinePeriod period, boolean setUid) {
        this.timeline.fillPeriod(i, period, setUid);
        // The uid is rewritten only when the caller asked for it to be set.
        if (Util.areEqual(period.uid, this.periodUid) && setUid) {
            period.uid = placeholderUid;
        }
        return period;
    }

    @Override
    public final Object periodUidAt(int i) {
        Object uid = this.timeline.periodUidAt(i);
        return Util.areEqual(uid, this.periodUid) ? placeholderUid : uid;
    }

    @Override
    public final TimelineWindow fillWindow(int i, TimelineWindow window, long j) {
        this.timeline.fillWindow(i, window, j);
        if (Util.areEqual(window.uid, this.windowUid)) {
            window.uid = TimelineWindow.SINGLE_UID;
        }
        return window;
    }
}
