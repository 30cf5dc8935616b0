package unnamed;

/**
 * A trial length in days and the number of stars marking it in the shop.
 */
public final class TrialPeriodCount {
    public final String days;
    public final int stars;

    public TrialPeriodCount(String days, int stars) {
        this.days = days;
        this.stars = stars;
    }
}
