/*
 * Holds the slideshow toolbar's two views; unlike the other bindings it implements no ViewBinding
 * and has no root view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The slideshow toolbar: back button and title.
 */
public final class ToolbarBinding {
    public final ImageView backButton;
    public final TextView title;

    public ToolbarBinding(ImageView backButton, TextView title) {
        this.backButton = backButton;
        this.title = title;
    }
}
