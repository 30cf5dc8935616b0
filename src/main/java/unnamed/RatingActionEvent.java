package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

/**
 * Posted on the detail page's bus by its cards: RATE with the stars picked on the add-rating card,
 * EDIT or DELETE of the own rating.
 */
public final class RatingActionEvent {
    public static final int RATE = 0;
    public static final int EDIT = 1;
    public static final int DELETE = 2;

    public final int action;
    public final Integer rating;
    public final NumberRating numberRating;

    public RatingActionEvent(int action, Integer rating, NumberRating numberRating) {
        this.action = action;
        this.rating = rating;
        this.numberRating = numberRating;
    }
}
