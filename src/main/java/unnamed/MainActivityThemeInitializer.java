/*
 * Moves MainActivity from its splash theme to the theme named by the postSplashScreenTheme
 * attribute. Below API 33 it also puts a HierarchyChangeListener on the window's decor view.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

public final class MainActivityThemeInitializer extends ProviderHolder {
    public final HierarchyChangeListener hierarchyListener;

    public MainActivityThemeInitializer(MainActivity mainActivity) {
        super(mainActivity);
        this.hierarchyListener = new HierarchyChangeListener(this, mainActivity);
    }

    public final void applySplashTheme() {
        int splashScreenTheme;
        MainActivity mainActivity = (MainActivity) this.target;
        Resources.Theme theme = mainActivity.getTheme();
        TypedValue outValue = new TypedValue();
        // A missing attribute or a zero resource id leaves the current theme in place.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, outValue, true) && (splashScreenTheme = outValue.resourceId) != 0) {
            mainActivity.setTheme(splashScreenTheme);
        }
        // From API 33 on, the decor view gets no hierarchy listener here.
        if (Build.VERSION.SDK_INT < 33) {
            ((ViewGroup) mainActivity.getWindow().getDecorView()).setOnHierarchyChangeListener(this.hierarchyListener);
        }
    }
}
