/*
 * WebView visual-state callback whose onComplete always throws NullPointerException.
 */
package unnamed;

import android.webkit.WebView;

public final class VisualStateListener extends WebView.VisualStateCallback {

    @Override
    public final void onComplete(long result) {
        throw null;
    }
}
