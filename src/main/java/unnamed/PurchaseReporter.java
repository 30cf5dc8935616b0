package unnamed;

/**
 * Keeps the last purchase-state report: a plain state code through sink.send, or a state with a
 * SubscriptionEvent through report.
 */
public final class PurchaseReporter {
    public final Sink sink;
    public SubscriptionEvent lastEvent;

    public PurchaseReporter(Object target) {
        this.sink = new Sink(target);
    }

    public void report(int state, SubscriptionEvent event) {
        this.lastEvent = event;
        this.sink.send(state);
    }

    public static final class Sink {
        public final Object target;
        public int lastState;

        public Sink(Object target) {
            this.target = target;
        }

        public void send(int state) {
            this.lastState = state;
        }
    }
}
