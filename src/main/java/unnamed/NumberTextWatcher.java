/*
 * Text watcher on the numpad's number field that copies each change into the search screen's
 * search field, keeping the two inputs in step.
 */
package unnamed;

import android.text.Editable;

import com.evlavo.kontaktkarte.dialer.controller.search.NumpadFragment;
import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;

/**
 * The numpad's number (kind 3): every change becomes the search screen's query.
 */
public final class NumberTextWatcher extends SimpleTextWatcher {
    public final NumpadFragment fragment;
    public final int kind;

    public NumberTextWatcher(NumpadFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing happens while the fragment has no activity holder. Equal text is skipped, so no
        // setText runs and no new text events follow; otherwise the cursor is put at the end.
        if (fragment.activityHolder != null) {
            SearchActivity activity = (SearchActivity) fragment.activityHolder.activity;
            if (!s.toString().equals(activity.getQuery())) {
                activity.binding.searchField.setText(s.toString());
                activity.binding.searchField.setSelection(s.length());
            }
        }
    }
}
