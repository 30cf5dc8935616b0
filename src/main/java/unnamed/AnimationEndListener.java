/*
 * Hides a view once its animation has finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs when an animation ends; kind 3 hides the faded-out tooltip (CustomToolTip.fadeOut).
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The switch has only a default branch, so every kind hides the target; the target must be
        // a View or the cast throws ClassCastException.
        switch (kind) {
            default:
                ((View) target).setVisibility(View.GONE);
                break;
        }
    }
}
