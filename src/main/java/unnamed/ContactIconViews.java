/*
 * Holds the five child views of a contact icon as final references. The constructor is given them
 * in parameter order. Two of them are ImageViews, so a swapped argument would not be caught by the
 * compiler.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.view.baseitemcell.BaseCircularImageView;

/**
 * The child views of a contact icon (layout base_contact_icon).
 */
public final class ContactIconViews {
    public final ImageView fontIcon;
    public final TextView fontIconText;
    public final ProgressBar progressBar;
    public final BaseCircularImageView image;
    public final ImageView infoIcon;

    public ContactIconViews(ImageView fontIcon, TextView fontIconText, ProgressBar progressBar,
                            BaseCircularImageView image, ImageView infoIcon) {
        this.fontIcon = fontIcon;
        this.fontIconText = fontIconText;
        this.progressBar = progressBar;
        this.image = image;
        this.infoIcon = infoIcon;
    }
}
