/*
 * Implements ViewBinding for the FAB layout. It holds the root view, the floating action button
 * and its tooltip, all passed in already found by the caller.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.evlavo.kontaktkarte.dialer.view.CustomToolTip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the fab_base layout: the action button and its tooltip.
 */
public final class FabBinding implements ViewBinding {
    public final View root;
    public final FloatingActionButton fab;
    public final CustomToolTip tooltip;

    public FabBinding(View root, FloatingActionButton fab, CustomToolTip tooltip) {
        this.root = root;
        this.fab = fab;
        this.tooltip = tooltip;
    }

    /**
     * Returns the root given to the constructor, which is what code using the ViewBinding contract
     * attaches or inspects.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
