package unnamed;

/**
 * Told when the list has stopped scrolling, to load the rows now visible.
 */
public interface VisibleRangeListener {
    void updateVisibleRange();
}
