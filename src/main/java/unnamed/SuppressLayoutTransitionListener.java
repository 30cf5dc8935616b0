/*
 * Keeps a ViewGroup's layout suppressed while a scene transition runs: start suppresses it, and
 * pause, cancel or end lift the suppression. A cancel sets suppressed so the later end does not
 * lift it a second time, and end always removes this listener from the transition.
 */
package unnamed;

import android.view.ViewGroup;

public final class SuppressLayoutTransitionListener extends TransitionCallbacks {
    public final ViewGroup group;
    public boolean suppressed = false;

    public SuppressLayoutTransitionListener(ViewGroup viewGroup) {
        this.group = viewGroup;
    }

    @Override
    public final void onTransitionPause() {
        LayoutSuppressor.setSuppressed(this.group, false);
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        if (!this.suppressed) {
            LayoutSuppressor.setSuppressed(this.group, false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionStart() {
        LayoutSuppressor.setSuppressed(this.group, true);
    }

    @Override
    public final void onTransitionCancel(SceneTransition transition) {
        LayoutSuppressor.setSuppressed(this.group, false);
        this.suppressed = true;
    }
}
