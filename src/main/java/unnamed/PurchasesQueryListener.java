package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the owned purchases. Kind 1 got the one-time ("inapp") purchases and asks for the
 * subscriptions next (kind 2 with the one-time list), so handlePurchasesResult always sees the
 * whole list of owned products.
 */
public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final BillingUpdateHandler handler;
    public final int kind;
    public final List<Purchase> earlier;

    public PurchasesQueryListener(BillingUpdateHandler handler, int kind) {
        this(handler, kind, null);
    }

    public PurchasesQueryListener(BillingUpdateHandler handler, int kind, List<Purchase> earlier) {
        this.handler = handler;
        this.kind = kind;
        this.earlier = earlier;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (this.kind == 1 && billingResult.getResponseCode() == 0) {
            this.handler.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    new PurchasesQueryListener(this.handler, 2, list));
            return;
        }
        ArrayList<Purchase> all = new ArrayList<>();
        if (this.earlier != null) {
            all.addAll(this.earlier);
        }
        if (list != null) {
            all.addAll(list);
        }
        this.handler.handlePurchasesResult(billingResult, all);
    }
}
