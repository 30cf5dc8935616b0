package unnamed;

import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.view.ratingbar.FullStepRatingBar;

/**
 * Views of rating_bar_with_info_text: the label under the stars and the star bar.
 */
public final class RatingBarWithInfoTextBinding {
    public final TextView infoText;
    public final FullStepRatingBar ratingBar;

    public RatingBarWithInfoTextBinding(TextView infoText, FullStepRatingBar ratingBar) {
        this.infoText = infoText;
        this.ratingBar = ratingBar;
    }
}
