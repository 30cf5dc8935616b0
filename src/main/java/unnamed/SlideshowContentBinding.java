/*
 * A plain holder whose constructor stores the three references as given.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Layout slideshow_with_progress_bar: the root, the progress bar and the slideshow.
 */
public final class SlideshowContentBinding {
    public final RelativeLayout root;
    public final ProgressBar progressBar;
    /**
     * Nested binding, so the slideshow's views are reached as slideshow.viewPager and so on.
     */
    public final SlideshowBinding slideshow;

    public SlideshowContentBinding(RelativeLayout root, ProgressBar progressBar, SlideshowBinding slideshow) {
        this.root = root;
        this.progressBar = progressBar;
        this.slideshow = slideshow;
    }
}
