package unnamed;

import android.view.View;

import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;

/**
 * The search screen's action button: kind 0 calls the query, kind 3 shows the numpad.
 */
public final class SearchActionClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int kind;

    public SearchActionClickListener(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            activity.showNumpad();
        } else {
            activity.callQuery();
        }
    }
}
