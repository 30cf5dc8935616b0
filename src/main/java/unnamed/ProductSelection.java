/*
 * Builds the shop's view of one store product by joining the store's ProductDetails with the
 * catalog's ProductDefinition and any owned purchase. mergeProducts keeps the store's order, drops
 * products the catalog lacks and looks up each purchase by product id, so a product that is not
 * owned gets null. Subscriptions take their price and trial from the first offer's pricing phases,
 * and one-time products take theirs from their single offer.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.evlavo.kontaktkarte.dialer.model.billing.DisplayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A catalog product as the shop shows it: the store's details (first offer), the owned purchase if
 * any, price and free-trial period (ISO 8601, or null).
 */
public final class ProductSelection {
    public final String productId;
    public final ProductDetails productDetails;
    public final int offerIndex;
    public final Purchase purchase;
    public final boolean isSubscription;
    public final boolean hidden;
    public final String replacedByProductId;
    public final DisplayInfo type;
    public final Price price;
    public final String formattedPrice;
    public final String freeTrialPeriod;

    public ProductSelection(ProductDetails productDetails, Purchase purchase) {
        ProductDefinition definition = ProductCatalog.products.get(productDetails.getProductId());
        this.productId = productDetails.getProductId();
        this.productDetails = productDetails;
        this.offerIndex = 0;
        this.purchase = purchase;
        // "subs" is the Play Billing type for subscriptions; any other type goes down the one-time
        // offer path below.
        this.isSubscription = "subs".equals(productDetails.getProductType());
        // A product with no catalog entry, or one marked unlisted, is hidden; without an entry,
        // type stays null, which ProductOrder sorts last.
        this.hidden = definition == null || !definition.listed;
        this.replacedByProductId = definition == null ? null : definition.replacedBy;
        this.type = definition == null ? null : definition.displayInfo;
        String trial = null;
        if (this.isSubscription) {
            // A subscription needs at least one offer with at least one phase, since get(0) on an
            // empty list throws.
            List<ProductDetails.PricingPhase> phases = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
            // The last phase is the recurring paid price: phases [0 micros for P1W, 4990000 micros
            // for P1M] give trial P1W and a price of 4990000 micros.
            ProductDetails.PricingPhase paid = phases.get(phases.size() - 1);
            // A leading phase priced 0 is the free trial.
            if (phases.size() > 1 && phases.get(0).getPriceAmountMicros() == 0) {
                trial = phases.get(0).getBillingPeriod();
            }
            this.price = new Price(paid.getPriceCurrencyCode(), paid.getPriceAmountMicros());
            this.formattedPrice = paid.getFormattedPrice();
        } else {
            ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
            this.price = new Price(offer.getPriceCurrencyCode(), offer.getPriceAmountMicros());
            this.formattedPrice = offer.getFormattedPrice();
        }
        this.freeTrialPeriod = trial;
    }

    /**
     * One selection per product of the catalog the store answered, with its owned purchase.
     */
    public static ArrayList<ProductSelection> mergeProducts(List<ProductDetails> details, Map<String, Purchase> purchasesById) {
        ArrayList<ProductSelection> list = new ArrayList<>();
        for (ProductDetails productDetails : details) {
            if (ProductCatalog.products.containsKey(productDetails.getProductId())) {
                list.add(new ProductSelection(productDetails, purchasesById.get(productDetails.getProductId())));
            }
        }
        return list;
    }
}
