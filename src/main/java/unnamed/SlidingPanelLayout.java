/*
 * FrameLayout that exposes its slideContent field through getSlideContent; the constructor does
 * not set it, so the getter returns null until it is assigned.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class SlidingPanelLayout extends FrameLayout {
    public LinearLayout slideContent;

    public View getSlideContent() {
        return slideContent;
    }

    public SlidingPanelLayout(Context context) {
        super(context);
    }
}
