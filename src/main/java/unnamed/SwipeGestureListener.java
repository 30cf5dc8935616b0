package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Decides whether a gesture on a swipe-dismissable overlay went far enough to dismiss it: a fling,
 * or a scroll over a third of the view's width.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final SwipeDismissLayout layout;

    public SwipeGestureListener(SwipeDismissLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        layout.swiped = false;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY) {
        if (start != null) {
            float delta = layout.computeDelta(event.getRawX() - start.getRawX(), event.getRawY() - start.getRawY());
            layout.swiped = Math.abs(delta) > layout.getWidth() / 3f;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent event, float velocityX, float velocityY) {
        layout.swiped = true;
        return false;
    }
}
