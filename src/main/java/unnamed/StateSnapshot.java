/*
 * Holds an immutable record of ten values: a timestamp, a duration, and two parallel groups
 * (source and current) of StateSource, index, SourceKey and position. It is a value object: it
 * equals another snapshot exactly when all ten fields match.
 */
package unnamed;

import java.util.Arrays;

public final class StateSnapshot {

    public final long timestamp;
    public final StateSource source;
    public final int sourceIndex;
    public final SourceKey sourceKey;
    public final long sourcePosition;
    public final StateSource current;
    public final int currentIndex;
    public final SourceKey currentKey;
    public final long currentPosition;
    public final long duration;

    public StateSnapshot(long timestamp, StateSource source, int sourceIndex, SourceKey sourceKey, long sourcePosition, StateSource current, int currentIndex, SourceKey currentKey, long currentPosition, long duration) {
        this.timestamp = timestamp;
        this.source = source;
        this.sourceIndex = sourceIndex;
        this.sourceKey = sourceKey;
        this.sourcePosition = sourcePosition;
        this.current = current;
        this.currentIndex = currentIndex;
        this.currentKey = currentKey;
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StateSnapshot.class != obj.getClass()) {
            return false;
        }
        StateSnapshot other = (StateSnapshot) obj;
        // Primitive fields are compared first and the chain stops at the first mismatch, so the
        // four object comparisons through ErrorHandler.areEqual run only when all six primitives
        // agree.
        if (this.timestamp == other.timestamp && this.sourceIndex == other.sourceIndex && this.sourcePosition == other.sourcePosition && this.currentIndex == other.currentIndex && this.currentPosition == other.currentPosition && this.duration == other.duration && ErrorHandler.areEqual(this.source, other.source) && ErrorHandler.areEqual(this.sourceKey, other.sourceKey) && ErrorHandler.areEqual(this.current, other.current) && ErrorHandler.areEqual(this.currentKey, other.currentKey)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Boxes and hashes all ten fields that equals compares, in declaration order, so any
        // change to the compared fields must be mirrored here.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.timestamp), this.source, Integer.valueOf(this.sourceIndex), this.sourceKey, Long.valueOf(this.sourcePosition), this.current, Integer.valueOf(this.currentIndex), this.currentKey, Long.valueOf(this.currentPosition), Long.valueOf(this.duration)});
    }
}
