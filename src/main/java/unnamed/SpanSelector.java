/*
 * A collector slot for a ReplayFlow that records in pendingOffset the replay index it starts from.
 */
package unnamed;

public final class SpanSelector extends CollectorSlot {

    public ResultWrapper pendingSource;
    // A negative offset marks the slot as free.
    public long pendingOffset;

    @Override
    public final boolean allocate(SlotAllocator source) {
        ReplayFlow cc = (ReplayFlow) source;
        // A non-negative offset means the slot is taken; otherwise it takes replayIndex and lowers
        // minCollectorIndex to it if needed.
        if (pendingOffset >= 0) {
            return false;
        }
        long index = cc.replayIndex;
        if (index < cc.minCollectorIndex) {
            cc.minCollectorIndex = index;
        }
        pendingOffset = index;
        return true;
    }

    @Override
    public final Continuation2[] free(SlotAllocator source) {
        ReplayFlow cc = (ReplayFlow) source;
        // The old offset is saved before marking the slot free, so the flow updates its collector
        // index from it.
        long offset = this.pendingOffset;
        pendingOffset = -1;
        pendingSource = null;
        return cc.updateCollectorIndex(offset);
    }
}
