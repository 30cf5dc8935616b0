/*
 * Receives Google Play Billing purchase updates, acknowledges newly bought purchases, works out
 * which entitlements the owned products grant, and reports the outcome through analytics and an
 * EventBus. Every instance must also be a BillingHandler, because both the error path and the
 * update path cast this to one to reach its selection, analytics, reporter, preferences and bus.
 * Every failure goes through reportBillingError, which also ends the pending selection, and
 * runWhenConnected defers work until the client is ready.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.evlavo.cdand.util.Logging;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public abstract class BillingUpdateHandler implements PurchasesUpdatedListener {
    public BillingClient billingClient;
    public final AcknowledgeTracker ackTracker = new AcknowledgeTracker();

    public BillingUpdateHandler(Context context) {
        // Registers this object as the purchases listener and allows pending one-time purchases;
        // auto reconnection lets the client restore a dropped service connection itself.
        BillingClient.Builder enablePendingPurchases = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        enablePendingPurchases.enableAutoServiceReconnection();
        this.billingClient = enablePendingPurchases.build();
    }

    public final void handlePurchasesResult(BillingResult billingResult, List<Purchase> list) {
        // Code 0 is OK; any other code becomes an error event, so onPurchasesUpdated only gets
        // successful results from here.
        if (billingResult.getResponseCode() != 0) {
            reportBillingError(billingResult, "Billing client was null or result code (" + billingResult.getResponseCode() + ") was bad - quitting");
            return;
        }
        onPurchasesUpdated(billingResult, list);
    }

    public final void reportBillingError(BillingResult billingResult, String str) {
        Throwable th = new Throwable(str);
        // Throws ClassCastException unless this instance is a BillingHandler.
        BillingHandler billingHandler = (BillingHandler) this;
        ProductSelection productSelection = billingHandler.selection;
        // A failed result ends the current purchase attempt: its product is logged as unsuccessful
        // and the selection is dropped so a later update is not credited to it.
        if (productSelection != null) {
            billingHandler.analytics.update(productSelection.productId, false);
            billingHandler.selection = null;
        }
        BillingErrorLogger.log("billingService", billingResult, th);
        BillingResultError billingResultError = new BillingResultError(billingResult);
        EventBus eventBus = billingHandler.eventBus;
        eventBus.post(billingResultError);
    }

    public final void runWhenConnected(Context context, Runnable runnable) {
        if (this.billingClient == null) {
            BillingClient.Builder enablePendingPurchases = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
            enablePendingPurchases.enableAutoServiceReconnection();
            this.billingClient = enablePendingPurchases.build();
        }
        // A ready client runs the work at once on the calling thread; otherwise the runnable is
        // handed to the listener of the connection started here.
        if (this.billingClient.isReady()) {
            runnable.run();
        } else {
            this.billingClient.startConnection(new BillingConnectionListener(runnable));
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() != 0) {
            // Code 1 means the user cancelled; it is reported like any failure but with its own
            // message.
            if (billingResult.getResponseCode() == 1) {
                reportBillingError(billingResult, "onPurchasesUpdated() - user cancelled the purchase flow");
                return;
            }
            reportBillingError(billingResult, "onPurchasesUpdated() - got unknown resultCode: " + billingResult.getResponseCode());
            return;
        }
        BillingHandler billingHandler = (BillingHandler) this;
        // A null list counts as empty, so both loops and the posted event get a non-null list.
        List<Purchase> emptyList = list == null ? Collections.emptyList() : list;
        for (Purchase purchase : emptyList) {
            AcknowledgeTracker acknowledgeTracker = billingHandler.ackTracker;
            HashMap hashMap = acknowledgeTracker.lastAttempts;
            // Candidates are purchases in state 1 (purchased) that the store still marks
            // unacknowledged and whose token is not yet in the tracker's acknowledged set.
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                if (!acknowledgeTracker.acknowledged.contains(purchaseToken)) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Long l = (Long) hashMap.get(purchaseToken);
                    // One attempt per token per 60,000 ms of elapsedRealtime, a clock unaffected
                    // by wall-clock changes: an attempt at 10,000 blocks a retry at 50,000 (40,000
                    // elapsed) but allows one at 75,000 (65,000).
                    if (l == null || elapsedRealtime - l.longValue() >= 60000) {
                        // Stored before the async call so an update arriving while the request is
                        // in flight sends no second one.
                        hashMap.put(purchaseToken, Long.valueOf(elapsedRealtime));
                        AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingHandler.billingClient.acknowledgePurchase(build, new CallbackDispatcher(0, billingHandler, purchase));
                    }
                }
            }
        }
        // ad-free, lifetime pro, auto-renewing subscription, any pro product
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        for (Purchase next : emptyList) {
            if (next.getPurchaseState() == 1) {
                for (String str : next.getProducts()) {
                    if ("clever_dialer_ad_free".equals(str)) {
                        z = true;
                    }
                    // Every renewable id sets z4; z3 needs a catalog entry of type subs with
                    // auto-renew on, and the lifetime id sets z2 only if isRenewable accepts it
                    // and the subscription branch did not match.
                    if (ProductCatalog.isRenewable(str)) {
                        z4 = true;
                        if (ProductCatalog.products.containsKey(str) && ProductCatalog.products.get(str).productType.equals("subs") && next.isAutoRenewing()) {
                            z3 = true;
                        } else if ("clever_dialer_pro_longlife".equals(str)) {
                            z2 = true;
                        }
                    }
                }
            }
        }
        PurchaseReporter purchaseReporter = billingHandler.reporter;
        // Owning both a lifetime product and an auto-renewing subscription sends a
        // SubscriptionEvent with code 4; any other mix sends only code 4 to the sink.
        if (z2 && z3) {
            purchaseReporter.report(4, new SubscriptionEvent(purchaseReporter.sink.target, 0));
        } else {
            purchaseReporter.sink.send(4);
        }
        // Read before setEntitlement runs, so it holds the earlier pro state; comparing it with z4
        // tells listeners whether pro access changed.
        boolean hasProFeatures = billingHandler.preferences.hasProFeatures();
        ProductSelection productSelection = billingHandler.selection;
        String str2 = null;
        // A pending selection means this update completes a purchase the user started; its price
        // and currency are logged under an event name derived from the product's catalog code.
        if (productSelection != null) {
            str2 = productSelection.productId;
            AnalyticsTracker analyticsTracker = billingHandler.analytics.tracker;
            int i = ProductCatalog.products.get(str2).code;
            Price price = productSelection.price;
            String str3 = (String) price.currency;
            long j = price.amount;
            Bundle bundle = new Bundle();
            bundle.putString("currency", str3);
            bundle.putLong(FirebaseAnalytics.Param.VALUE, j);
            String nameFor = AnalyticsNames.nameFor(i);
            Logging.d("g91", nameFor + ", currency:" + str3 + ", value:" + j);
            analyticsTracker.analytics0.logEvent(AnalyticsNames.nameFor(i), bundle);
        }
        boolean equals = "clever_dialer_ad_free".equals(str2);
        billingHandler.setEntitlement(1, z, equals);
        billingHandler.setEntitlement(2, z4, str2 != null && ProductCatalog.isRenewable(str2));
        // Cleared after use so a later update, such as a restore, is not credited to the same
        // selection.
        billingHandler.selection = null;
        // With no renewable product owned, the block-list fragments and whitelist are wiped on a
        // new single-thread executor, off the calling thread.
        if (!z4) {
            Executors.newSingleThreadExecutor().execute(new DispatchRunnable5(billingHandler, 7));
        }
        PermissionsUpdatedEvent permissionsUpdatedEvent = new PermissionsUpdatedEvent(emptyList, hasProFeatures != z4);
        billingHandler.eventBus.post(permissionsUpdatedEvent);
    }
}
