package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * End listener of the swipe hint animation; the hint runs once, so it only detaches itself.
 */
public final class SwipeHintListener extends AnimatorListenerAdapter {
    public final AnimatorSet animatorSet;
    public final int kind;

    public SwipeHintListener(AnimatorSet animatorSet, int kind) {
        this.animatorSet = animatorSet;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animatorSet.removeListener(this);
    }
}
