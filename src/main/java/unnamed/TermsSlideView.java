package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Terms slide of the rating slideshow; its links open the terms and the privacy policy.
 */
public final class TermsSlideView extends LinearLayout {
    public TermsSlideListener termsSlideListener;

    public TermsSlideView(Context context) {
        super(context);
    }

    public void setTermsSlideListener(TermsSlideListener listener) {
        this.termsSlideListener = listener;
    }
}
