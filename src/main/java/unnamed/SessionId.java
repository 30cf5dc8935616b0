package unnamed;

/**
 * The tracking session: one random id shared by every event of the process (TrackingEventBuilder).
 */
public final class SessionId {
    public static SessionId instance;
    public String id;
}
