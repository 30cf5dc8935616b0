/*
 * Runs one of three deferred jobs chosen by kind, casting the three Object slots to that job's
 * argument types. Kind 1 starts a product details query for the shop screen. Kind 22 handles such
 * a query's result by filling the shop's product list or showing an error. Kind 23 checks the
 * periodic spam list update job and reschedules it unless exactly one such job exists with the
 * configured interval. The slot order and types must match what each case casts, otherwise run
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;
import com.evlavo.kontaktkarte.dialer.controller.worker.SpamListUpdateScheduleWorker;

import de.evlavo.cdand.util.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable6(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Only the app's kinds are handled; any other kind does nothing.
        switch (this.kind) {
            case 1: {
                BillingUpdateHandler connection = (BillingUpdateHandler) this.first;
                ArrayList productList = (ArrayList) this.second;
                ShopActivity shopActivity = (ShopActivity) this.third;
                // The shop screen is passed as the result listener, so the response arrives
                // through its callback and not here.
                connection.billingClient.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder().setProductList(productList).build(), shopActivity);
                break;
            }
            case 22: {
                ShopActivity shopActivity = (ShopActivity) this.first;
                QueryProductDetailsResult queryProductDetailsResult = (QueryProductDetailsResult) this.second;
                BillingResult billingResult = (BillingResult) this.third;
                int zero = ShopActivity.ZERO;
                List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
                // Success needs response code 0 (OK in the billing library) and a non-empty list;
                // any other code or an empty list is logged under productDetails and shown as a
                // billing error.
                if (billingResult.getResponseCode() != 0 || productDetailsList.isEmpty()) {
                    BillingErrorLogger.log("productDetails", billingResult, null);
                    shopActivity.showBillingError(billingResult);
                    break;
                } else {
                    // Every returned product is added. Its type only decides which flag marks that
                    // kind as present: inapp sets productsLoaded, subs sets subscriptionsChecked,
                    // and other types set neither.
                    for (ProductDetails productDetails : productDetailsList) {
                        if ("inapp".equals(productDetails.getProductType())) {
                            shopActivity.productsLoaded = true;
                        } else if ("subs".equals(productDetails.getProductType())) {
                            shopActivity.subscriptionsChecked = true;
                        }
                        shopActivity.products.add(productDetails);
                    }
                    shopActivity.showProducts();
                    break;
                }
            }
            case 23: {
                Context context = (Context) this.first;
                BlockFilterPreferences blockFilterPreferences = (BlockFilterPreferences) this.second;
                RemoteConfigDefaults remoteConfigDefaults = (RemoteConfigDefaults) this.third;
                try {
                    // get() blocks until the WorkManager query finishes; failures and interruption
                    // go to the catch blocks below.
                    WorkManager scheduler = WorkManager.getInstance(context);
                    List list = (List) scheduler.getWorkInfosByTag("spam_list_update_schedule").get();
                    // More than one job under the tag is logged as an error and fixed by
                    // cancelling all of the app's WorkManager work, not only the tagged jobs, then
                    // scheduling again.
                    if (list.size() > 1) {
                        AppLogger.logException(new IllegalStateException("More than one workinfo with tag spam_list_update_schedule found. This should not happen."));
                        WorkManager freshScheduler = WorkManager.getInstance(context);
                        freshScheduler.cancelAllWork();
                        SpamListUpdateScheduleWorker.scheduleUpdates(context, blockFilterPreferences, remoteConfigDefaults);
                        return;
                    }
                    // With exactly one job, scheduling is skipped only if its stored interval
                    // already matches.
                    if (list.size() == 1) {
                        // WorkInfo of this WorkManager version has no periodicity; the stored spec has it,
                        // read on WorkManager's task thread (this runs on the main thread, which Room refuses).
                        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                        FutureTask<WorkSpec> lookup = new FutureTask<>(() -> workManager.getWorkDatabase().workSpecDao()
                                .getWorkSpec(((WorkInfo) list.get(0)).getId().toString()));
                        workManager.getWorkTaskExecutor().executeOnTaskThread(lookup);
                        // get() blocks until the task thread has run the lookup.
                        WorkSpec periodicity = lookup.get();
                        // The config values are minutes and the stored interval is milliseconds,
                        // so e.g. 60 must match 3600000; hasProFeatures picks the pro or the
                        // standard value.
                        if (periodicity != null && periodicity.intervalDuration == TimeUnit.MINUTES.toMillis(blockFilterPreferences.hasProFeatures()
                                ? remoteConfigDefaults.remoteConfig.getLong("spam_list_request_frequency_pro_user")
                                : remoteConfigDefaults.remoteConfig.getLong("spam_list_request_frequency_standard_user"))) {
                            Logging.d("SpamListUpdateScheduleWorker", "Spam list update schedule running and no update needed");
                            return;
                        }
                    }
                } catch (ExecutionException e7) {
                    // Failures are only logged, and control falls through to scheduling below.
                    AppLogger.logException(e7);
                } catch (InterruptedException e8) {
                    AppLogger.logException(e8);
                    // Sets the interrupt flag again, since throwing InterruptedException cleared
                    // it, so later code can still see the interruption; scheduling still follows.
                    Thread.currentThread().interrupt();
                }
                // Reached with no job, a missing spec, a different interval or a failed query;
                // each of these schedules updates.
                SpamListUpdateScheduleWorker.scheduleUpdates(context, blockFilterPreferences, remoteConfigDefaults);
                break;
            }
        }
    }
}
