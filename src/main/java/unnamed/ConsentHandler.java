package unnamed;

/**
 * Where ConsentManager.showBannerOrConsent reports the consent step: target.dispatch(code) when no SDK
 * banner is due, send(code, message) when the consent SDK wants its banner shown. ConsentManager sends
 * code 7 only; nothing left in the tree receives it, so what 7 stood for is not known: code and message
 * go to the listener as they come (none is set by the app's code).
 */
public final class ConsentHandler {
    public final Target target = new Target(this);
    public ConsentListener listener;

    public void send(int code, ConsentMessage message) {
        ConsentListener consentListener = this.listener;
        if (consentListener != null) {
            consentListener.onConsentEvent(code, message);
        }
    }

    /**
     * Sends a code without a message; source is the handler the codes go out from.
     */
    public static final class Target {
        public final ConsentHandler source;

        public Target(ConsentHandler source) {
            this.source = source;
        }

        public void dispatch(int code) {
            source.send(code, null);
        }
    }
}
