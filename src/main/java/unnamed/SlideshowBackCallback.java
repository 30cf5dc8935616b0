package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.evlavo.kontaktkarte.dialer.slideshow.SlideshowActivity;

/**
 * Back in SlideshowActivity (kind 6): the slideshow closes as a whole; closing saves the rating.
 */
public final class SlideshowBackCallback extends OnBackPressedCallback {
    public final SlideshowActivity activity;
    public final int kind;

    public SlideshowBackCallback(SlideshowActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
