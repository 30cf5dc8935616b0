package unnamed;

/**
 * Target of the main screen's FAB (MainActivity); ActionClickListener kind 7 acts on it by the
 * FAB's display mode.
 */
public interface ToolbarListener {
}
