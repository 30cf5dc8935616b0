/*
 * Finds the two link views of a terms text inside an inflated view and holds them together.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * The two links of a terms text: terms of use (primary) and privacy (secondary).
 */
public final class LinksBinding {
    public final TextView primaryLink;
    public final TextView secondaryLink;

    public LinksBinding(TextView primaryLink, TextView secondaryLink) {
        this.primaryLink = primaryLink;
        this.secondaryLink = secondaryLink;
    }

    public static LinksBinding bind(View view) {
        // id always holds the last id looked up, so the error names the first view that is
        // missing. For example, if the primary link is found but the secondary is not, the message
        // reports secondary_link.
        int id = R.id.primary_link;
        TextView primaryLink = ViewBindings.findChildViewById(view, id);
        if (primaryLink != null) {
            id = R.id.secondary_link;
            TextView secondaryLink = ViewBindings.findChildViewById(view, id);
            if (secondaryLink != null) {
                return new LinksBinding(primaryLink, secondaryLink);
            }
        }
        // Reached only when a lookup returned null; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
