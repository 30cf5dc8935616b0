/*
 * Ends an animation of a SwipeDismissLayout by detaching itself from the layout's animator and
 * resetting the layout's state field. The mode chosen at construction decides whether the layout
 * also becomes hidden and its OverlayViewListener hears that it closed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class OverlayCloseListener extends AnimatorListenerAdapter {

    public final int mode;
    public final SwipeDismissLayout view;

    public OverlayCloseListener(SwipeDismissLayout swipeDismissLayout, int mode) {
        this.mode = mode;
        this.view = swipeDismissLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        SwipeDismissLayout swipeDismissLayout = view;
        // Mode 0 only resets the layout, which stays visible. For example, mode 1 takes the
        // default branch and closes the overlay.
        switch (i) {
            case 0:
                // The listener removes itself, so later animations run on the same animator do not
                // trigger this close logic again.
                swipeDismissLayout.animator.removeListener(this);
                swipeDismissLayout.state = 1;
                return;
            default:
                // Any other mode also hides the overlay and notifies the listener
                swipeDismissLayout.animator.removeListener(this);
                swipeDismissLayout.state = 1;
                // The value 8 is View.GONE, which removes the layout from layout passes as well as
                // from view.
                swipeDismissLayout.setVisibility(8);
                OverlayViewListener overlayViewListener = swipeDismissLayout.overlayViewListener;
                // With no listener registered, the overlay still closes; only the callback is
                // skipped.
                if (overlayViewListener != null) {
                    overlayViewListener.onOverlayClosed(swipeDismissLayout);
                    return;
                }
                return;
        }
    }
}
