/*
 * Throws an IllegalStateException whose message is the text followed by the value.
 */
package unnamed;

/**
 * Outlined throws.
 */
public final class Failures {
    public static void illegalState(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
