/*
 * Holds a row's icon and container views; the binding root is the container's parent, not the
 * container itself.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RowViewHolder implements ViewBinding {

    public final ImageView icon;
    public final LinearLayout container;

    public RowViewHolder(LinearLayout view, ImageView imageView) {
        this.container = view;
        this.icon = imageView;
    }

    public RowViewHolder(ImageView imageView, LinearLayout view, Button button) {
        this.icon = imageView;
        this.container = view;
    }

    @Override
    public View getRoot() {
        // Returns null if the container has no parent, and the cast fails if the parent is not a
        // View.
        return (View) container.getParent();
    }
}
