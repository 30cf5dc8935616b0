/*
 * View binding for a call-log row that keeps the outer root, the inner base-item container and the
 * call-indicator layout as given. getRoot returns the outer root, not baseItem.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evlavo.kontaktkarte.dialer.view.calllog.CallLogCallIndicatorLayout;

/**
 * Views of a call-log row (layout call_log_item_cell): the card container and the call indicator.
 */
public final class CallLogItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout baseItem;
    public final CallLogCallIndicatorLayout callIndicatorLayout;

    public CallLogItemBinding(RelativeLayout rootView, RelativeLayout baseItem, CallLogCallIndicatorLayout callIndicatorLayout) {
        this.rootView = rootView;
        this.baseItem = baseItem;
        this.callIndicatorLayout = callIndicatorLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
