package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.util.billing.BillingClientNotSetException;

/**
 * Entry to billing for the screens: subscription support and a refresh of the owned purchases
 * (answered to the handler's onPurchasesUpdated).
 */
public final class BillingController {
    public final BillingHandler handler;

    public BillingController(BillingHandler handler) {
        this.handler = handler;
    }

    public boolean isSubscriptionSupported() throws BillingClientNotSetException {
        if (this.handler.billingClient == null) {
            throw new BillingClientNotSetException();
        }
        return this.handler.billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0;
    }

    public void refreshPurchases(Context context) {
        this.handler.runWhenConnected(context, new DispatchRunnable5(this.handler, 1));
    }
}
