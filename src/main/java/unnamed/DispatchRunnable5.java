/*
 * Runnable that performs one of several small actions, chosen by the type code given at
 * construction, on a target cast to the class that action expects. Type 1 starts a purchase query,
 * 7 clears the block and white lists, 8 and 14 refresh fragments, and 23 hides a fast-scroll
 * bubble; any other code does nothing.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.view.fastscroll.FastScroller;

public final class DispatchRunnable5 implements Runnable {
    public final Object target;
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                BillingUpdateHandler billingUpdateHandler = (BillingUpdateHandler) this.target;
                BillingClient billingClient = billingUpdateHandler.billingClient;
                if (billingClient != null) {
                    // Queries the one-time ("inapp") purchases; the listener then asks for the
                    // subscriptions and passes on both lists.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesQueryListener(billingUpdateHandler, 1));
                    return;
                } else {
                    // With no client there is no result to pass, so the error is reported with a
                    // null BillingResult.
                    billingUpdateHandler.reportBillingError(null, "queryPurchases() - BillingClient is not available");
                    return;
                }
            case 7:
                // Run from onPurchasesUpdated on its own executor, so these deletes happen off the
                // calling thread.
                AppDatabase appDatabase = ((BillingHandler) this.target).database;
                appDatabase.blockListDao().deleteAllPhoneNumberFragments();
                appDatabase.whiteListDao().deleteAll();
                return;
            case 8:
                ((CallLogFragment) this.target).onDataChanged();
                return;
            case 14:
                ((ContactsFragment) this.target).onDataChanged();
                return;
            case 23:
                ((FastScroller) this.target).bubble.setVisibility(8);
                return;
        }
    }

    public DispatchRunnable5(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
