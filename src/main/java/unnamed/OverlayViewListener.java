package unnamed;

import android.view.View;

/**
 * Told when a swipe-dismissable overlay has finished closing.
 */
public interface OverlayViewListener {
    void onOverlayClosed(View view);
}
