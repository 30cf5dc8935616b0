package unnamed;

/**
 * The product the user owned when the shop opened (BillingState.activeProduct).
 */
public final class FontProvider {
    public final String productId;

    public FontProvider(String productId) {
        this.productId = productId;
    }
}
