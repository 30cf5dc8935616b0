package unnamed;

/**
 * Where a search was opened from; sent to SearchActivity as "openBy".
 */
public enum NavigationSource {
    NUM_PAD,
    APP_SHORTCUT,
    TEXT_SELECTION_TOOLBAR
}
