package unnamed;

/**
 * Told when the user picks a number of stars.
 */
public interface RatingChangeCallback {
    void onRatingChanged(int rating);
}
