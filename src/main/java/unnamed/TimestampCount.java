/*
 * Immutable pair of a long timestamp and an int count.
 */
package unnamed;

public final class TimestampCount {
    public final int count;

    public final long timestamp;

    public TimestampCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
