package unnamed;

/**
 * What one button of the rate-app prompt does.
 */
public interface RateAction {
    void run();
}
