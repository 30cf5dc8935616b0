package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evlavo.kontaktkarte.dialer.controller.search.NumpadFragment;
import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;

/**
 * The numpad's number (kind 3): every change becomes the search screen's query.
 */
public final class NumberTextWatcher implements TextWatcher {
    public final NumpadFragment fragment;
    public final int kind;

    public NumberTextWatcher(NumpadFragment fragment, int kind) {
        this.fragment = fragment;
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
        if (fragment.activityHolder != null) {
            SearchActivity activity = (SearchActivity) fragment.activityHolder.activity;
            if (!s.toString().equals(activity.getQuery())) {
                activity.binding.searchField.setText(s.toString());
                activity.binding.searchField.setSelection(s.length());
            }
        }
    }
}
