/*
 * Reveals the view as soon as its animation starts, so a view that was invisible or gone shows for
 * the whole animation. End and repeat do nothing, which leaves the view shown afterwards.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes a FAB menu button visible when its opening animation starts.
 */
public final class ShowAnimationListener implements Animation.AnimationListener {
    public final View view;

    public ShowAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
