/*
 * View binding for the call indicator of a call-log row. It keeps the RelativeLayout root together
 * with the count and date texts and the indicator icon, all as the constructor receives them.
 * getRoot returns that root so the owner can attach the whole indicator.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evlavo.kontaktkarte.dialer.view.CallIndicatorIcon;

/**
 * Views of the call-log row's call indicator (layout call_log_call_indicator).
 */
public final class CallIndicatorViews implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView countView;
    public final TextView dateView;
    public final CallIndicatorIcon indicatorIcon;

    public CallIndicatorViews(RelativeLayout rootView, TextView countView, TextView dateView, CallIndicatorIcon indicatorIcon) {
        this.rootView = rootView;
        this.countView = countView;
        this.dateView = dateView;
        this.indicatorIcon = indicatorIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
