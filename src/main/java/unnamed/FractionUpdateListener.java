/*
 * Bridges a ValueAnimator to a ViewPairAnimator: on every animation frame it passes the two views
 * fixed at construction and the animator's current animated fraction to callback.update, so one
 * animator drives both views together.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPairAnimator callback;

    public final View firstView;

    public final View secondView;

    public FractionUpdateListener(ViewPairAnimator callback, View firstView, View secondView) {
        this.callback = callback;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        View secondContentView = this.secondView;
        float fraction = animator.getAnimatedFraction();

        this.callback.update(this.firstView, secondContentView, fraction);
    }
}
