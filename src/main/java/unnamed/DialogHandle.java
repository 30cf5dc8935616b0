package unnamed;

/**
 * The dialog that hosts a view; the view closes it through this handle.
 */
public interface DialogHandle {
    void dismiss();
}
