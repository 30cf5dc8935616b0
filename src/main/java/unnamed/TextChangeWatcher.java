package unnamed;

import android.text.Editable;

/**
 * The search bar's query field (kind 1): the action button follows the text, and the listener gets
 * every new query.
 */
public final class TextChangeWatcher extends SimpleTextWatcher {
    public final SearchBarView searchBarView;
    public final int kind;

    public TextChangeWatcher(SearchBarView searchBarView, int kind) {
        this.searchBarView = searchBarView;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchBarView.updateActionButton(searchBarView, s.toString());
        if (searchBarView.listener != null) {
            searchBarView.listener.onQueryChanged(s.toString());
        }
    }
}
