package unnamed;

/**
 * Told when Back closes the soft keyboard of a KeyboardListenerEditText.
 */
public interface OnKeyboardHiddenListener {
}
