package unnamed;

import android.view.View;

/**
 * The slideshow toolbar's back button (kind 2): goes back as the system back key does.
 */
public final class ClickAction implements View.OnClickListener {
    public final SlideshowFragment fragment;
    public final int kind;

    public ClickAction(SlideshowFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
