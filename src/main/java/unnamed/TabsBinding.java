package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the `tabs` layout used by TabView: the row of tab icons and the sliding indicator.
 */
public final class TabsBinding implements ViewBinding {
    public final LinearLayout content;
    public final View indicator;

    public TabsBinding(LinearLayout content, View indicator) {
        this.content = content;
        this.indicator = indicator;
    }

    @Override
    public View getRoot() {
        return content;
    }
}
