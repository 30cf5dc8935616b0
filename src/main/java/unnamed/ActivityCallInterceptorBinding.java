/*
 * Inflates the call interceptor layout and looks up its seven required child views by id, throwing
 * on the first one missing, so a binding that is returned holds a non-null view in every field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.interceptor.CallInterceptorButton;
import com.evlavo.kontaktkarte.dialer.view.interceptor.CheckBoxNotInterceptCall;
import com.evlavo.kontaktkarte.dialer.view.interceptor.InterceptorItemCell;

/**
 * Views of the call interceptor (layout activity_call_interceptor).
 */
public final class ActivityCallInterceptorBinding implements ViewBinding {
    public final View rootView;
    public final ViewGroup contentContainer;
    public final InterceptorItemCell numberHeader;
    public final CallInterceptorButton actionButton;
    public final CallInterceptorButton detailsButton;
    public final View closeButton;
    public final View callButton;
    public final CheckBoxNotInterceptCall dontShowAgain;

    private ActivityCallInterceptorBinding(View rootView, ViewGroup contentContainer, InterceptorItemCell numberHeader,
                                           CallInterceptorButton actionButton, CallInterceptorButton detailsButton,
                                           View closeButton, View callButton, CheckBoxNotInterceptCall dontShowAgain) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.numberHeader = numberHeader;
        this.actionButton = actionButton;
        this.detailsButton = detailsButton;
        this.closeButton = closeButton;
        this.callButton = callButton;
        this.dontShowAgain = dontShowAgain;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCallInterceptorBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are not resolved against any
        // container and the root is not attached anywhere yet.
        View root = inflater.inflate(R.layout.activity_call_interceptor, null, false);
        // The array order fixes each view's index below: index 0 is the content container and
        // index 6 the don't-show-again box, so reordering it without changing the casts in the
        // constructor call breaks them.
        int[] ids = {R.id.content_container, R.id.number_header, R.id.action_button, R.id.details_button,
                R.id.close_button, R.id.call_button, R.id.dont_show_again};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // Only the first missing id is reported, as its full package:type/entry resource
                // name.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast relies on the layout declaring that id on a view of the cast type; a mismatch
        // throws ClassCastException here rather than later at use.
        return new ActivityCallInterceptorBinding(root, (ViewGroup) views[0], (InterceptorItemCell) views[1],
                (CallInterceptorButton) views[2], (CallInterceptorButton) views[3], views[4], views[5],
                (CheckBoxNotInterceptCall) views[6]);
    }
}
