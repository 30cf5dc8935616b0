/*
 * Holds a mutable timestamp that the no-arg constructor starts at Long.MIN_VALUE and that
 * createSnapshot captures in a TimestampSnapshot.
 */
package unnamed;

public final class TimestampTracker {

  public long timestamp;

  public TimestampTracker() {
    this.timestamp = Long.MIN_VALUE;
  }

  public final TimestampSnapshot createSnapshot() {
    return new TimestampSnapshot(this);
  }

  // Leaves the timestamp at zero.
  public TimestampTracker(int i) {
  }
}
