package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one ActionRowView: icon and label.
 */
public final class ActionRowBinding {
    public final ImageView icon;
    public final TextView label;

    public ActionRowBinding(ImageView icon, TextView label) {
        this.icon = icon;
        this.label = label;
    }
}
