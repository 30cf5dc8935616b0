package unnamed;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Observer of the rating, block-list and white-list tables (kind 0, 1, 2) for a tab page: any new
 * list marks the page's data as changed.
 */
public final class FragmentDataObserver implements Observer<Object> {
    public final BaseContactsFragment fragment;
    public final int kind;

    public FragmentDataObserver(BaseContactsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        fragment.onListChanged((List) value);
    }
}
