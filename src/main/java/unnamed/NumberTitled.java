package unnamed;

/**
 * Slide content titled with the number (or its name); the slideshow hands the title over as a
 * message.
 */
public interface NumberTitled extends StringCallback {
    void bindNumber(String number);

    @Override
    default void onMessage(String message) {
        bindNumber(message);
    }
}
