package unnamed;

import android.view.View;

/**
 * The search bar's buttons: kind 0 back (told to the listener), kind 1 the action button, which
 * clears the query in CLEAR mode and otherwise puts the keyboard on the query field.
 */
public final class SearchBarClickListener implements View.OnClickListener {
    public final SearchBarView searchBarView;
    public final int kind;

    public SearchBarClickListener(SearchBarView searchBarView, int kind) {
        this.searchBarView = searchBarView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            if (searchBarView.listener != null) {
                searchBarView.listener.onBackClicked();
            }
        } else if (ActionButtonMode.CLEAR.equals(searchBarView.actionMode)) {
            searchBarView.binding.queryText.getText().clear();
        } else {
            searchBarView.binding.queryText.requestFocus();
            searchBarView.inputMethodManager.showSoftInput(searchBarView.binding.queryText, 0);
        }
    }
}
