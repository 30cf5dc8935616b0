package unnamed;

/**
 * Keys of tracked values (TrackingValue).
 */
public final class Tracking {

    private Tracking() {
    }

    public enum Key {
        DETAIL(9);

        /** The analytics parameter key (see ParamKeys). */
        public final int paramKey;

        Key(int paramKey) {
            this.paramKey = paramKey;
        }
    }
}
