/*
 * Starts pending billing work once the billing client reports a successful connection.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import de.evlavo.cdand.util.Logging;

/**
 * Runs the waiting action once the billing client has connected (response code 0).
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final Runnable runnable;

    public BillingConnectionListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK; any other code is logged and the runnable
        // is dropped, not retried.
        if (billingResult.getResponseCode() == 0) {
            this.runnable.run();
        } else {
            BillingErrorLogger.log("startConnection", billingResult, null);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged; nothing here reconnects.
        Logging.d("BillingConnection", "billing service disconnected");
    }
}
