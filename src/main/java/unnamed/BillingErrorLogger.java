package unnamed;

import com.android.billingclient.api.BillingResult;

/**
 * Logs a failed billing call with its response code.
 */
public final class BillingErrorLogger {
    private BillingErrorLogger() {
    }

    public static void log(String call, BillingResult billingResult, Throwable error) {
        String code = billingResult == null ? "no result" : "responseCode " + billingResult.getResponseCode();
        AppLogger.log("Billing", call + " failed: " + code, error);
    }
}
