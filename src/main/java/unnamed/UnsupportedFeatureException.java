/*
 * An UnsupportedOperationException subtype carrying only a message, so this case can be caught
 * apart from others.
 */
package unnamed;

public final class UnsupportedFeatureException extends UnsupportedOperationException {
    public UnsupportedFeatureException(String str) {
        super(str);
    }
}
