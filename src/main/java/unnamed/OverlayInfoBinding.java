/*
 * View binding for the precall_overlay_info layout, built only through inflate because the
 * constructor is private. inflate checks that both the icon and status views exist before
 * returning.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Binding of precall_overlay_info: the icon and status text of a pre-call message overlay.
 */
public final class OverlayInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView statusView;

    private OverlayInfoBinding(LinearLayout rootView, ImageView iconView, TextView statusView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.statusView = statusView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OverlayInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand, so root is the layout's own root even when
        // attached to a parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.precall_overlay_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the view being looked up, so the exception names the first missing one.
        int id = R.id.icon_view;
        ImageView iconView = ViewBindings.findChildViewById(root, id);
        if (iconView != null) {
            id = R.id.status_view;
            TextView statusView = ViewBindings.findChildViewById(root, id);
            if (statusView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new OverlayInfoBinding((LinearLayout) root, iconView, statusView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
