package unnamed;

import android.app.Activity;

/**
 * Keyboard listener of the search field; KeyboardListenerEditText calls its activity's
 * onKeyboardHidden().
 */
public final class SearchKeyboardListener implements OnKeyboardHiddenListener {
    public final Activity activity;

    public SearchKeyboardListener(Activity activity) {
        this.activity = activity;
    }
}
