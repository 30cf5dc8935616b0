/*
 * Holds the views of a row's name line, a label and an icon inside a LinearLayout, as given by the
 * caller. getRoot returns that container.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a row's name line (layout base_item_cell_name_view): label and icon.
 */
public final class NameViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView label;
    public final ImageView icon;

    public NameViewBinding(LinearLayout rootView, TextView label, ImageView icon) {
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
