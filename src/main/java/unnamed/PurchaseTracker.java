package unnamed;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import de.evlavo.cdand.model.event.TrackingEvent;
import de.evlavo.cdand.util.GsonFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks purchase-related events.
 */
public final class PurchaseTracker {

    public final BillingClientHolder eventSink;
    public final BlockFilterPreferences eventContext;
    public boolean enabled = true;
    
    // Track state for product loading and purchase flows
    public BillingState session;
    public long timestamp;
    public boolean includeProducts;
    public String displayedProductId;
    public ProductSelection selectedProduct;
    public List products = new ArrayList();

    public PurchaseTracker(BillingClientHolder eventSink, BlockFilterPreferences eventContext) {
        this.eventSink = eventSink;
        this.eventContext = eventContext;
    }

    /**
     * Reports the outcome for the product chosen earlier, then clears the choice so the same
     * attempt is never reported twice. With no choice, nothing is sent.
     */
    public final void trackPurchaseResult(Context activityContext, boolean successful, BillingResult failure, List purchases) {
        // Check if we have tracking context to work with
        if (selectedProduct == null) {
            // No product selected, reset state
            this.selectedProduct = null;
            return;
        }

        // Extract order ID from the purchases
        String orderId = null;
        // orderId stays null if purchases is null or no purchase lists the selected product. If
        // several purchases match, the last one wins.
        if (purchases != null) {
            // Look for the purchase that matches our selected product
            for (Iterator it = purchases.iterator(); it.hasNext();) {
                Purchase p = (Purchase)it.next();
                for (Iterator it1 = p.getProducts().iterator(); it1.hasNext();) {
                    String sku = (String)it1.next();
                    if (sku.equals(selectedProduct.productId)) {
                        orderId = p.getOrderId();
                    }
                }
            }
        }

        // Create event builder
        TrackingEventBuilder eventBuilder = ProductFactory.eventBuilder(session, 6);

        // Add variant information
        EventProperties variantData = new EventProperties();
        variantData.putString("selected", selectedProduct.productId);
        variantData.putString("type", selectedProduct.isSubscription ? "subscription" : "onetimer");
        FontProvider activeProduct = (FontProvider)session.activeProduct;
        // Falls back to "free" when there is no active product or it has no product id.
        variantData.putString("previous", ((activeProduct != null) && (activeProduct.productId != null)) ? activeProduct.productId : "free");
        eventBuilder.addData("variant", variantData);

        // Add price information
        eventBuilder.addData("price", ProductFactory.priceData(selectedProduct, activeProduct));

        // Add purchase result information
        EventProperties purchaseData = new EventProperties();
        purchaseData.putBoolean("successful", successful);
        // failure is read only when the purchase was unsuccessful, so it must be non-null in that
        // case.
        if (!successful) {
            purchaseData.putNumber(failure.getResponseCode(), "responseCode");
            purchaseData.putString("failureReason", ProductFactory.failureReason(failure.getResponseCode()));
        }
        eventBuilder.addData("purchase", purchaseData);

        // Add transaction information
        EventProperties data1 = new EventProperties();
        data1.putString("orderId", orderId);
        eventBuilder.addData("transaction", data1);

        // Convert to event and dispatch it
        TrackingEvent trackingEvent = eventBuilder.toTrackingEvent(activityContext, eventContext);
        eventSink.track(trackingEvent);
        
        // Reset product selection after purchase attempt
        this.selectedProduct = null;
    }

    /**
     * Sends one event listing the displayed product id first, then the loaded products when
     * includeProducts is set. The event type is 2 on failure and 4 otherwise.
     */
    public final void trackProductsLoaded(Context activityContext, String trigger, boolean failure, BillingResult result) {
        // Create list of products to track
        ArrayList productsList = new ArrayList();
        if (displayedProductId != null) {
            productsList.add(displayedProductId);
        }

        if (includeProducts) {
            productsList.addAll(products);
        }

        // Create event builder
        TrackingEventBuilder eventBuilder = ProductFactory.eventBuilder(session, failure ? 2 : 4);
        final EventProperties context = eventBuilder.userProperties;

        // result is read only when failure is true, so it may be null on success.
        if (failure) {
            EventProperties failureData = new EventProperties();
            failureData.putString("failureReason", ProductFactory.failureReason(result.getResponseCode()));
            eventBuilder.addData("load", failureData);
        }

        if (!TextChecks.isBlank("productsDisplayed")) {
            // Serialize the product list into a single JSON element
            Gson gson = GsonFactory.get();
            JsonElement product = gson.toJsonTree(productsList, productsList.getClass());
            // toJsonTree gives exactly one element (a JSON array for the list); anything else
            // means the list did not serialize cleanly, and no event is sent.
            if (product.isJsonArray()) {
                context.putElement("productsDisplayed", product);
                if (!TextChecks.isBlank("trigger")) {
                    context.putString("trigger", trigger);

                    TrackingEvent trackingEvent = eventBuilder.toTrackingEvent(activityContext, eventContext);
                    eventSink.track(trackingEvent);
                    return;
                }
                DebugLog.invalidArgument("Key cannot be empty");
                return;
            }
            Failures.illegalState(product, "Expected one JSON element but was ");
            return;
        }
        DebugLog.invalidArgument("Key cannot be empty");
    }
}
