package unnamed;

/**
 * Subclass of NullPointerException, so existing catch blocks for that type also catch it.
 */
public final class NullValueException extends NullPointerException {

  public NullValueException() {
    super();
  }

  /**
   * Constructs a {@code NullValueException} with a custom message.
   *
   * @param message identifying information for this exception
   */
  public NullValueException(String message) {
    super(message);
  }
}
