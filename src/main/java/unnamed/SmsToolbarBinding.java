/*
 * Finds the toolbar's close button and title under a given root view and keeps them. bind() is the
 * way to build an instance, and getRoot() returns the view it was bound to.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Binding of the SMS screen's toolbar (close button, title).
 */
public final class SmsToolbarBinding implements ViewBinding {
    public final View rootView;
    public final ImageView closeButton;
    public final TextView title;

    public SmsToolbarBinding(View rootView, ImageView closeButton, TextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SmsToolbarBinding bind(View view) {
        ImageView closeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.close_button);
        TextView title = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
        // Both children are required. If either is missing, the exception names the missing
        // resource ID; when both are absent, it names the close button.
        if (closeButton == null || title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(closeButton == null ? R.id.close_button : R.id.title)));
        }
        return new SmsToolbarBinding(view, closeButton, title);
    }
}
