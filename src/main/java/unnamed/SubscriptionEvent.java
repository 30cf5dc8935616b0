package unnamed;

/**
 * Purchase-state report for a user who owns both the lifetime product and an auto-renewing
 * subscription.
 */
public final class SubscriptionEvent {
    public final Object target;
    public final int kind;

    public SubscriptionEvent(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
