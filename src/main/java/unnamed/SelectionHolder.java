package unnamed;

/**
 * The list whose selection an ActionModeState tracks; refresh() redraws it.
 */
public interface SelectionHolder {
    void refresh();
}
