/*
 * Builds the caller-info overlay by inflating precall_overlay into this swipe-dismiss container
 * and binding its two required child views into an OverlayViews holder. Construction throws if
 * either view is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreCallActivity;

/**
 * Pre-call overlay with caller info: header with swipe hint, number cell and metadata block
 * (layout precall_overlay).
 */
public final class PreCallOverlayView extends SwipeDismissView {
    public final OverlayViews holder;

    public PreCallOverlayView(PreCallActivity activity) {
        super(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.precall_overlay, this, false);
        addView(root);
        // The id variable tracks the view being looked up, so the exception below names whichever
        // of the two views was not found.
        int id = R.id.item_cell;
        View itemCell = ViewBindings.findChildViewById(root, id);
        if (itemCell != null) {
            id = R.id.meta_data_container;
            View metaDataContainer = ViewBindings.findChildViewById(root, id);
            if (metaDataContainer != null) {
                this.holder = new OverlayViews(itemCell, metaDataContainer);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
