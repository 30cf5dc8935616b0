package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;

/**
 * End of the search bar's slide when the numpad comes in (kind 9): bar and numpad container are
 * put back in place.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final SearchActivity activity;
    public final int kind;

    public HideAnimatorListener(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.searchBar.setTranslationY(0);
        // The container's fade may still run: it is stopped so the numpad stays shown.
        activity.binding.numpadContainer.animate().cancel();
        activity.binding.numpadContainer.setAlpha(1f);
    }
}
