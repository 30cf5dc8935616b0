package unnamed;

/**
 * What the search bar's action button does: start a search or clear the query.
 */
public enum ActionButtonMode {
    SEARCH,
    CLEAR
}
