package unnamed;

/**
 * A numpad key and the DTMF tone it plays.
 */
public final class KeyPressEvent {
    public final String key;
    public final int tone;

    public KeyPressEvent(String key, int tone) {
        this.key = key;
        this.tone = tone;
    }
}
