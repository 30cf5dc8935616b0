package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

/**
 * Posted when the backend stored a rating; carries the rating it echoed (with its id).
 */
public final class RatingPostedEvent {
    public final NumberRating numberRating;

    public RatingPostedEvent(NumberRating numberRating) {
        this.numberRating = numberRating;
    }
}
