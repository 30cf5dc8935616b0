package unnamed;

/**
 * An exception that carries only a message.
 */
public class KontaktException extends Exception {
    public KontaktException(String message) {
        super(message);
    }
}
