package unnamed;

/**
 * Outcome of handing an SMS to another app.
 */
public final class SmsIntents {

    private SmsIntents() {
    }

    public enum Result {
        /** An SMS app took the message. */
        APP,
        /** No app can send SMS. */
        NO_APP
    }
}
