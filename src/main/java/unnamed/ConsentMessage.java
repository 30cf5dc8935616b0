package unnamed;

/**
 * What ConsentHandler.send carries besides the code: who sent it and its kind (ConsentManager sends
 * kind 1 when the consent SDK wants its banner shown).
 */
public final class ConsentMessage {
    public final Object source;
    public final int kind;

    public ConsentMessage(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
