package unnamed;

/**
 * The screen that hosts a SearchBarView: back pressed in the bar, and every change of the query.
 */
public interface SearchBarListener {
    void onBackClicked();

    void onQueryChanged(String query);
}
