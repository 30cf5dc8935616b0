package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

/**
 * Opens the store's purchase flow for one product (ShopActivity.startPurchase, once the client is
 * connected). A subscription is bought with the offer at offerIndex; an active auto-renewing
 * subscription given as oldPurchase is replaced by it. The outcome arrives at the handler's
 * onPurchasesUpdated; a flow that cannot open is reported like any other billing error.
 */
public final class PurchaseFlowRunnable implements Runnable {
    public final BillingHandler handler;
    public final ProductDetails productDetails;
    public final int offerIndex;
    public final Purchase oldPurchase;
    public final Activity activity;

    public PurchaseFlowRunnable(BillingHandler handler, ProductDetails productDetails, int offerIndex, Purchase oldPurchase, Activity activity) {
        this.handler = handler;
        this.productDetails = productDetails;
        this.offerIndex = offerIndex;
        this.oldPurchase = oldPurchase;
        this.activity = activity;
    }

    @Override
    public void run() {
        BillingFlowParams.ProductDetailsParams.Builder details = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(this.productDetails);
        if (this.productDetails.getSubscriptionOfferDetails() != null) {
            details.setOfferToken(this.productDetails.getSubscriptionOfferDetails().get(this.offerIndex).getOfferToken());
        }
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(details.build()));
        if (this.oldPurchase != null) {
            // Replacement mode 1 is WITH_TIME_PRORATION (inferred: the tree names no mode).
            params.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(this.oldPurchase.getPurchaseToken()).setSubscriptionReplacementMode(1).build());
        }
        BillingResult result = this.handler.billingClient.launchBillingFlow(this.activity, params.build());
        if (result.getResponseCode() != 0) {
            this.handler.reportBillingError(result, "launchBillingFlow() - got resultCode: " + result.getResponseCode());
        }
    }
}
