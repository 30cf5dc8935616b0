/*
 * Session built from a KeySet, which is passed unchanged to SessionBase's constructor.
 */
package unnamed;

public final class DialerSession extends SessionBase {
    public DialerSession(final KeySet keys) {
        super(keys);
    }
}
