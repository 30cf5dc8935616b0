package unnamed;

/**
 * Receives one value, e.g. a NumberData or a CallLogResult.
 */
public interface NumberConsumer {

    void accept(Object value);
}
