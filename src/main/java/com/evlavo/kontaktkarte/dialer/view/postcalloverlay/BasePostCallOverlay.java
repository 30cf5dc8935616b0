package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.view.PostCallOverlay;

import org.greenrobot.eventbus.EventBus;

import unnamed.SwipeDismissLayout;

/**
 * Base of the post-call overlays: inflates the overlay's layout, is swiped away sideways, and
 * turns its buttons into requests on the event bus, which OverlayActivity handles.
 */
public abstract class BasePostCallOverlay extends SwipeDismissLayout implements PostCallOverlay {

    public int swipeDirection;

    public BasePostCallOverlay(Context context, int layoutRes) {
        super(context);
        LayoutInflater.from(context).inflate(layoutRes, this, true);
    }

    /**
     * A click on the view with this id posts the request; a layout without the view has no such
     * action.
     */
    public final void bindRequest(int viewId, final Object request) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> EventBus.getDefault().post(request));
        }
    }

    @Override
    public final float getPosition(MotionEvent event) {
        return event.getRawX();
    }

    @Override
    public final float computeDelta(float deltaX, float deltaY) {
        return deltaX;
    }

    @Override
    public final boolean handleRelease(boolean significant) {
        if (significant) {
            // The distance is positive when the finger moved left, so the view leaves to the left.
            swipeDirection = getDistance() > 0 ? 1 : 2;
            animateDismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        setTranslationX(-getWidth());
        animator = ObjectAnimator.ofFloat(this, "translationX", 0);
        animator.setDuration(200L);
    }

    @Override
    public final void prepareAnimation() {
        float end = swipeDirection == 1 ? -getWidth() : getWidth();
        setTranslationX(0);
        animator = ObjectAnimator.ofFloat(this, "translationX", end);
        animator.setDuration(200L);
    }
}
