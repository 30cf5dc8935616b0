/*
 * A horizontal SwipeDismissLayout that starts invisible and tracks raw X positions. It dismisses
 * or resets with a 200 ms translationX animation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.controller.PreCallActivity;

public abstract class SwipeDismissView extends SwipeDismissLayout {
    public SwipeDismissView(PreCallActivity activity) {
        super(activity);
        setVisibility(View.INVISIBLE);
    }

    @Override
    public final float getPosition(MotionEvent motionEvent) {
        return motionEvent.getRawX();
    }

    @Override
    public final float computeDelta(float deltaX, float deltaY) {
        // Vertical movement is ignored; only the X delta counts.
        return deltaX;
    }

    @Override
    public final boolean handleRelease(boolean overscroll) {
        if (overscroll) {
            // A negative distance records direction 2, otherwise 1; without overscroll the release
            // is left unhandled.
            swipeDirection = getDistance() < 0 ? 2 : 1;
            animateDismiss();
            return true;
        }
        return false;
    }

    public int swipeDirection;

    @Override
    public final void reset() {
        // Starts one width to the left and animates back to zero.
        setTranslationX(-getWidth());
        animator = ObjectAnimator.ofFloat(this, "translationX", 0);
        animator.setDuration(200L);
    }

    @Override
    public final void prepareAnimation() {
        // When StringUtils3.areEqual matches direction 1 the view slides left by its width;
        // otherwise it slides right.
        float end = StringUtils3.areEqual(1, swipeDirection) ?
                    -getWidth() :
                    getWidth();
        setTranslationX(0);
        animator = ObjectAnimator.ofFloat(this, "translationX", end);
        animator.setDuration(200L);
    }
}
