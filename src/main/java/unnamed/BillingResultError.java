/*
 * BillingOutcome subtype that holds one BillingResult, fixed at construction.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public final class BillingResultError extends BillingOutcome
{
    public final BillingResult result;
    
    public BillingResultError(final BillingResult result) {
        this.result = result;
    }
}
