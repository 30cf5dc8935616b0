/*
 * Keeps the speed-dial page's root layouts and list, with getRoot() returning the rootView passed
 * to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the speed-dial page (layout speeddial).
 */
public final class SpeeddialBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout rootLayout;
    public final RecyclerView speeddialList;

    public SpeeddialBinding(RelativeLayout rootView, RelativeLayout rootLayout, RecyclerView speeddialList) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.speeddialList = speeddialList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
