package unnamed;

/**
 * The shop as its views see it (ShopActivity): start a purchase of a product, or load the products again.
 */
public interface PurchaseHandler {
    void startPurchase(ProductSelection selection, String cta);

    void loadProducts();
}
