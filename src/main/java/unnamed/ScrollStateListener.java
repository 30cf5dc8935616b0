package unnamed;

/**
 * Told by the FastScroller when the user starts and stops dragging its handle.
 */
public interface ScrollStateListener {
    void onDragStart();

    void onDragEnd();
}
