/*
 * Holds the six views of the external contact view in final fields that the constructor sets once.
 * These are the contact icon, the profile area, the container for the action rows, the name text,
 * and the directory and save icons. Callers must pass views already found in the inflated layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.view.baseitemcell.SimpleContactIcon;

/**
 * The views of ExternalContactView: contact icon, profile link, action-row container, name,
 * directory icon and save icon.
 */
public final class ExternalContactBinding {
    public final SimpleContactIcon icon;
    public final LinearLayout contactProfile;
    public final LinearLayout container;
    public final TextView displayName;
    public final ImageView directoryIcon;
    public final ImageView saveIcon;

    /**
     * Arguments are assigned in the same order as the fields, so a call site must pass the two
     * LinearLayouts as profile first, then container.
     */
    public ExternalContactBinding(SimpleContactIcon icon, LinearLayout contactProfile, LinearLayout container,
                                  TextView displayName, ImageView directoryIcon, ImageView saveIcon) {
        this.icon = icon;
        this.contactProfile = contactProfile;
        this.container = container;
        this.displayName = displayName;
        this.directoryIcon = directoryIcon;
        this.saveIcon = saveIcon;
    }
}
