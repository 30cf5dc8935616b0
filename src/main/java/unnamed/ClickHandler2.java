package unnamed;

import android.view.View;

/**
 * The slideshow button: kind 0 "continue" to the comment, kind 1 "done" (the last slide closes the
 * slideshow, which saves the rating), kind 2 accepts the terms and loads the number's data.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final SlideshowFragment fragment;
    public final int kind;

    public ClickHandler2(SlideshowFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            fragment.preferences.putInt(WorkTypeConverters.CURRENT_TERMS_ID, "agreedTermsId");
            fragment.preferences.putBoolean("tourFinished", true);
            fragment.loadMaxData();
            fragment.unlockNextSlide();
        }
        fragment.goToNextSlide();
    }
}
