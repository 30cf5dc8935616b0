package unnamed;

/**
 * Immutable pair of a timestamp and a count, both fixed at construction.
 */
public final class TimestampCount {
    public final int count;

    public final long timestamp;

    public TimestampCount(long j, int i6) {
        this.timestamp = j;
        this.count = i6;
    }
}
