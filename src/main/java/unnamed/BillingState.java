package unnamed;

/**
 * One opening of the shop: who opened it, a random journey id, and the product owned then.
 */
public final class BillingState {
    public final PreferenceBinding requestor;
    public final String journeyId;
    public Object activeProduct;

    public BillingState(PreferenceBinding requestor, String journeyId) {
        this.requestor = requestor;
        this.journeyId = journeyId;
    }
}
