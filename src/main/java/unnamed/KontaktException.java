package unnamed;

/**
 * A BaseException that carries only a message.
 */
public class KontaktException extends BaseException {
    public KontaktException(String message) {
        super(message);
    }
}
