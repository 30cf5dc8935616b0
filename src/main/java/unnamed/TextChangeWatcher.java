package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search bar's query field (kind 1): the action button follows the text, and the listener gets
 * every new query.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final SearchBarView searchBarView;
    public final int kind;

    public TextChangeWatcher(SearchBarView searchBarView, int kind) {
        this.searchBarView = searchBarView;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchBarView.updateActionButton(searchBarView, s.toString());
        if (searchBarView.listener != null) {
            searchBarView.listener.onQueryChanged(s.toString());
        }
    }
}
