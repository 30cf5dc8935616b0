package unnamed;

import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.view.ratingbar.RatingBarWithInfoText;

/**
 * Views of slide_content_rate_number: the star bar and the title.
 */
public final class RateNumberBinding {
    public final RatingBarWithInfoText ratingBar;
    public final TextView title;

    public RateNumberBinding(RatingBarWithInfoText ratingBar, TextView title) {
        this.ratingBar = ratingBar;
        this.title = title;
    }
}
