/*
 * Frame layout that watches touch events on their way to its children, tracks how far the finger
 * moves along an axis chosen by subclasses, and hands the release to a subclass that decides
 * whether to intercept. Subclasses supply the position reading, the release handling and the
 * animator built in prepareAnimation. Dismissal runs that animator once, guarded by the state
 * field, with an OverlayCloseListener attached before the animation starts.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evlavo.kontaktkarte.dialer.model.PostCallData;

/**
 * Handles swipe gestures on the overlay and animates its dismissal.
 */
public abstract class SwipeDismissLayout extends FrameLayout
{
    private static final int ANIMATION_STATE_READY = 1;
    private static final int ANIMATION_STATE_DISMISSING = 3;

    public ObjectAnimator animator;

    /**
     * Movement since the previous MOVE event, computed as previous minus current position: going
     * from 100 to 80 gives 20, so a decreasing position counts as positive.
     */
    public float distance;

    public float lastPosition;

    public PostCallData numberData;

    public OverlayViewListener overlayViewListener;

    public boolean swiped;

    /**
     * Only the READY and DISMISSING values are used here; once the state is DISMISSING,
     * animateDismiss does nothing.
     */
    public int state = ANIMATION_STATE_READY;

    public final GestureDetector gestureDetector;

    public SwipeDismissLayout(Context context)
    {
        super(context);

        this.gestureDetector = new GestureDetector(
                context,
                new SwipeGestureListener(this));
    }

    public abstract boolean handleRelease(boolean isSignificantSwipeDistance);

    public abstract void reset();

    public abstract void prepareAnimation();

    /**
     * Returns the position of the given touch event.
     *
     * @param event The touch event.
     * @return The position of the event.
     */
    public abstract float getPosition(final MotionEvent event);

    public abstract float computeDelta(final float nonFilteredX,
                                       final float filteredX);

    /**
     * Starts the dismiss animation.
     */
    public void dismiss()
    {
        animateDismiss();
    }

    public void trackMove(final MotionEvent event)
    {
        distance = this.lastPosition - getPosition(event);
        lastPosition = getPosition(event);
    }

    public float getDistance()
    {
        return distance;
    }

    public final synchronized void animateDismiss()
    {
        // Skipping a second request avoids restarting the animator and stacking another close
        // listener on it.
        if (StringUtils3.areEqual(ANIMATION_STATE_DISMISSING, state)) {
            return;
        }

        // prepareAnimation must assign animator, because it is used on the next line without a
        // null check.
        prepareAnimation();
        animator.addListener(new OverlayCloseListener(this, 1));

        // The state changes before the animation starts, so any later call is rejected while it
        // runs.
        state = ANIMATION_STATE_DISMISSING;
        animator.start();
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event)
    {
        // Every event reaches the gesture detector first, including the events handled in the
        // switch below.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Seeds lastPosition so that the first MOVE measures from the touch-down point.
                lastPosition = getPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                // UP is the only action whose result can be true, letting this layout take the
                // gesture away from its children.
                return handleRelease(swiped);
            case MotionEvent.ACTION_MOVE:
                trackMove(event);
                break;
            default:
                return false;
        }

        return false;
    }

    @Override
    public final void onLayout(
            final boolean changed,
            final int left,
            final int top,
            final int right,
            final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (getVisibility() == View.INVISIBLE) {
            final Handler h = new Handler(
                    Looper.getMainLooper());

            // Posting to the main looper runs the action after the current layout pass rather than
            // inside it.
            h.post(new DispatchRunnable4(this, 11));
        }
    }

    public void setNumberData(final PostCallData numberData)
    {
        this.numberData = numberData;
    }

    public void setOverlayViewListener(final OverlayViewListener overlayViewListener)
    {
        this.overlayViewListener = overlayViewListener;
    }
}
