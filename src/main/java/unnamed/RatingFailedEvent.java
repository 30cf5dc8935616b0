package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

/**
 * Posted when sending a rating failed; carries the rating that was to be sent.
 */
public final class RatingFailedEvent {
    public final NumberRating numberRating;

    public RatingFailedEvent(NumberRating numberRating) {
        this.numberRating = numberRating;
    }
}
