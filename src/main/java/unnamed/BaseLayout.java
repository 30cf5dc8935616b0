/*
 * Holds the main screen's floating action button and its tooltip, inflated into this frame by
 * initViews, which must run before listeners are set.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.CustomToolTip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of the main screen's FAB: inflates fab_base (the action button and its tooltip) into itself.
 * A click listener set on the layout goes to the action button.
 */
public class BaseLayout extends FrameLayout {

    public FabBinding binding;

    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.fab_base, this);
        // id tracks the view being looked up, so the exception below names whichever required view
        // was missing, the button or the tooltip.
        int id = R.id.action_btn;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(this, R.id.action_btn);
        if (fab != null) {
            id = R.id.tooltip;
            CustomToolTip tooltip = (CustomToolTip) ViewBindings.findChildViewById(this, R.id.tooltip);
            if (tooltip != null) {
                binding = new FabBinding(this, fab, tooltip);
                return;
            }
        }
        // Reached only when a required child is absent, that is, when the fab_base layout and this
        // binding code disagree.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Before initViews has built the binding, the listener attaches to the frame itself and is
        // not moved to the button later.
        if (binding != null) {
            binding.fab.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }
}
