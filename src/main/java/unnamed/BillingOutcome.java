package unnamed;

/**
 * Bus event with the outcome of a billing call.
 */
public abstract class BillingOutcome {
}
