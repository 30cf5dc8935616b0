/*
 * View binding for the overlay_activity layout. inflate builds it from the layout and checks its
 * one required child, while the public constructor only stores the views it is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Views of the post-call overlay activity (layout overlay_activity): the container of the current
 * overlay.
 */
public final class OverlayActivityBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout overlayContainer;

    public OverlayActivityBinding(FrameLayout rootView, FrameLayout overlayContainer) {
        this.rootView = rootView;
        this.overlayContainer = overlayContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OverlayActivityBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached; it must be a FrameLayout, or the
        // cast below throws ClassCastException.
        View root = inflater.inflate(R.layout.overlay_activity, null, false);
        FrameLayout overlayContainer = ViewBindings.findChildViewById(root, R.id.overlay_container);
        // A layout without overlay_container fails here with the id's resource name, instead of
        // failing later on a null field.
        if (overlayContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.overlay_container)));
        }
        return new OverlayActivityBinding((FrameLayout) root, overlayContainer);
    }
}
