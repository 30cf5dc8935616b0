package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the call-log page (layout call_log): the list inside its root layout.
 */
public final class CallLogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView list;
    public final RelativeLayout root;

    public CallLogBinding(RelativeLayout rootView, RecyclerView list, RelativeLayout root) {
        this.rootView = rootView;
        this.list = list;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
