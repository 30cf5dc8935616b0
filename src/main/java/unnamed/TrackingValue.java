package unnamed;

/**
 * A value tracked under a key, e.g. a chosen SMS reply.
 */
public interface TrackingValue {
    Tracking.Key getKey();

    String getValue();
}
