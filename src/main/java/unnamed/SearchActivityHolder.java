package unnamed;

import android.app.Activity;

/**
 * The search screen that hosts the numpad.
 */
public final class SearchActivityHolder {
    public final Activity activity;

    public SearchActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
