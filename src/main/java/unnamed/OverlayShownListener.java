package unnamed;

/**
 * Told when the pre-call overlay window has been added.
 */
public interface OverlayShownListener {
    void onOverlayShown();
}
