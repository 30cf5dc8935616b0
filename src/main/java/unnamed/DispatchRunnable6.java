package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.A3;
import com.inmobi.media.Ao;
import com.inmobi.media.Ik;
import com.inmobi.media.Tk;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.B2;
import com.ironsource.L9;
import com.ironsource.S1;
import com.ironsource.S1$c;
import com.ironsource.Va;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;
import com.evlavo.kontaktkarte.dialer.controller.worker.SpamListUpdateScheduleWorker;
import com.vungle.ads.internal.protos.Sdk$SDKError;

import de.evlavo.cdand.util.Logging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * A single Runnable that holds three untyped arguments and chooses its action by kind. Each case
 * casts first, second and third to the types it needs, so a kind paired with the wrong objects
 * fails with ClassCastException only when run.
 */
public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The arguments come first, second, third and then kind. Callers must pass the objects in the
     * order the matching case reads them.
     */
    public DispatchRunnable6(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 28, including a negative one, goes to the default case.
        switch (this.kind) {
            case 0:
                A3.a((A3) this.first, (ViewGroup) this.second, (Ao) this.third);
                break;
            case 1: {
                BillingConnectionBase connection = (BillingConnection) this.first;
                ArrayList productList = (ArrayList) this.second;
                ShopActivity shopActivity = (ShopActivity) this.third;
                // The product list becomes the query parameters. The ShopActivity is the listener
                // that receives the product details result.
                connection.billingClient.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder().setProductList(productList).build(), shopActivity);
                break;
            }
            case 2:
                ActionDispatcher.dispatchError((Sdk$SDKError.b) this.first, (String) this.second, (ErrorTarget) this.third);
                break;
            case 3:
                RequestTask.perform((RequestLogger) this.first, (RequestTask) this.second, (RequestCallback) this.third);
                break;
            case 4:
                B2.O((B2) this.first, (View) this.second, (FrameLayout.LayoutParams) this.third);
                break;
            case 5: {
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String name = (String) this.second;
                WorkScheduler scheduler = (WorkScheduler) this.third;
                // The getClass() calls work as null checks, so a null queries or name fails here
                // rather than inside the query.
                WorkSpecQueries queries = workDatabase.g();
                queries.getClass();
                name.getClass();
                // All matching ids are fetched in one database call before any is cancelled. An
                // empty result cancels nothing.
                for (String id : (List<String>) DbAccess.perform(queries.database, true, false, new IdQuery(name, 18))) {
                    CursorUtil.cancelWork(scheduler, id);
                }
                break;
            }
            case 6:
                ((BiConsumer) this.first).accept((String) this.second, (Payload) this.third);
                break;
            case 7: {
                CrashCore crashCore = (CrashCore) this.first;
                Throwable th = (Throwable) this.second;
                Map map = (Map) this.third;
                CrashController controller = crashCore.controller;
                Thread currentThread = Thread.currentThread();
                controller.getClass();
                long time = System.currentTimeMillis();
                CrashHandler handler = controller.exceptionHandler;
                // A non-fatal is written only when there is no handler or the handler is not
                // already handling an exception. A non-fatal raised during crash handling is
                // dropped.
                if (handler == null || !handler.handlingException.get()) {
                    // Event timestamps are in whole seconds. For example, 12345678 ms becomes
                    // 12345.
                    long timestampSeconds = time / 1000;
                    String sessionId = controller.currentSessionId();
                    // With no open session the event has nowhere to be stored, so it is logged and
                    // dropped.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", (Throwable) null);
                    } else {
                        SessionEvent event = new SessionEvent(sessionId, timestampSeconds, map);
                        ReportingCoordinator coordinator = controller.reportingCoordinator;
                        coordinator.getClass();
                        String message = "Persisting non-fatal event for session ".concat(sessionId);
                        // Level 2 is Log.VERBOSE, so this line is printed only when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }
                        coordinator.writeEvent(th, currentThread, "error", event, false);
                    }
                }
                break;
            }
            case 8:
                PlacementLoader.Dispatch.deliver((PlacementLoader) this.first, (AdPlacementInfo) this.second, (PlacementResult) this.third);
                break;
            case 9: {
                androidx.fragment.app.f viewHolder = (androidx.fragment.app.f) this.first;
                View view = (View) this.second;
                androidx.fragment.app.e effect = (androidx.fragment.app.d) this.third;
                // The container ends the view's transition before the effect runs its completion.
                viewHolder.a.endViewTransition(view);
                effect.a();
                break;
            }
            case 10: {
                EmojiInitTask task = (EmojiInitTask) this.first;
                WorkTypeConverters workTypeConverters = (WorkTypeConverters) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // A missing font provider is turned into an exception, so it takes the same
                    // failure path as any load error.
                    LoaderHolder holder = ValueUnwrapper.findFontLoader(task.context);
                    if (holder == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) holder.loader;
                    // The executor is assigned under the loader's lock, so code that reads it
                    // under the same lock sees the new value.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) holder.loader).load(new LoadCallback(workTypeConverters, threadPoolExecutor));
                } catch (Throwable th2) {
                    // On any failure the callback is told first, then the executor is shut down
                    // because no load will use it.
                    workTypeConverters.onFailed(th2);
                    threadPoolExecutor.shutdown();
                }
                break;
            }
            case 11: {
                IntentHandlerService service = (IntentHandlerService) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                try {
                    service.handleIntent(intent);
                } finally {
                    // Completing in finally releases waiters even when handleIntent throws; the
                    // exception still propagates out of run.
                    taskCompletionSource.setResult(null);
                }
                break;
            }
            case 12:
                Ik.a((com.inmobi.media.l1) this.first, (Ik) this.second, (InMobiAdRequestStatus) this.third);
                break;
            case 13:
                L9.d((com.ironsource.ce) this.first, (InitListener) this.second, (com.ironsource.ce) this.third);
                break;
            case 14:
                L9.c((InitRequest) this.first, (Context) this.second, (InitListener) this.third);
                break;
            case 15:
                LoadOperationState.b((LoadOperationState) this.first, (UnityAds.UnityAdsLoadError) this.second, (String) this.third);
                break;
            case 16: {
                QueueUpdate update = (QueueUpdate) this.first;
                ListBuilder listBuilder = (ListBuilder) this.second;
                PeriodId readingPeriod = (PeriodId) this.third;
                AnalyticsHub analytics = update.analytics;
                EmptyList queue = listBuilder.build();
                PeriodQueueTracker tracker = analytics.queueTracker;
                PlayerApi player = analytics.player;
                player.getClass();
                tracker.getClass();
                tracker.queue = FrozenList.copyOf(queue);
                // The playing and reading periods change only for a non-empty queue. An empty
                // queue leaves the previous values in place.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) queue.get(0);
                    // readingPeriod must not be null once the queue has entries.
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is computed only while none is set, so an existing value
                // survives later queue updates.
                if ((PeriodId) tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, (FrozenList) tracker.queue,
                            (PeriodId) tracker.playingPeriod, (PeriodInfo) tracker.period);
                }
                tracker.updateTimelines(((PlayerImpl) player).currentTimeline());
                break;
            }
            case 17: {
                SourceEventContext eventContext = (SourceEventContext) this.first;
                SourceEventListener listener = (SourceEventListener) this.second;
                MediaData mediaData = (MediaData) this.third;
                // The window index and period id come from the event context, not from the media
                // data.
                listener.onMediaData(eventContext.windowIndex, eventContext.periodId, mediaData);
                break;
            }
            case 18: {
                // The pair supplies the window index as first and the period id as second.
                NumberDataHelper helper = (NumberDataHelper) this.first;
                Pair pair = (Pair) this.second;
                MediaData mediaData = (MediaData) this.third;
                ((AnalyticsHub) ((SourceEventForwarder) helper.forwarder).listener)
                        .onMediaData((Integer) pair.first, (PeriodId) pair.second, mediaData);
                break;
            }
            case 19: {
                WorkProcessor processor = (WorkProcessor) this.first;
                FutureHolder result = (FutureHolder) this.second;
                WorkerRunner runner = (WorkerRunner) this.third;
                boolean reschedule = true;
                processor.getClass();
                try {
                    // A null result would throw NullPointerException on unboxing. That exception
                    // is not caught here.
                    reschedule = (Boolean) result.future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // a failed or interrupted worker keeps the reschedule flag set
                }
                // Removal, logging and listener calls all happen under the processor lock.
                // Listeners therefore run while the lock is held.
                synchronized (processor.lock) {
                    WorkGenId id = DataConverters.generationalId(runner.workSpec);
                    String workSpecId = id.workSpecId;
                    WorkerRunner current = processor.findWorker(workSpecId);
                    // The entry is removed only if it still maps to this runner. A newer runner
                    // registered under the same id is left in place.
                    if (current == runner) {
                        processor.removeWorker(workSpecId);
                    }
                    LogTagFactory logger = LogTagFactory.get();
                    String tag = WorkProcessor.TAG;
                    logger.debug(tag, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    Iterator it = processor.listeners.iterator();
                    while (it.hasNext()) {
                        ((CompletionListener) it.next()).onExecuted(id, reschedule);
                    }
                }
                break;
            }
            case 20:
                S1$c.b((S1) this.first, (String) this.second, (S1.d) this.third);
                break;
            case 21:
                SdkProperties.a((IUnityAdsInitializationListener) this.first, (UnityAds.UnityAdsInitializationError) this.second, (String) this.third);
                break;
            case 22: {
                ShopActivity shopActivity = (ShopActivity) this.first;
                QueryProductDetailsResult queryProductDetailsResult = (QueryProductDetailsResult) this.second;
                BillingResult billingResult = (BillingResult) this.third;
                int zero = ShopActivity.ZERO;
                List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
                // A response code other than 0 (BillingResponseCode.OK), or an empty list, shows a
                // billing error and loads no products.
                if (billingResult.getResponseCode() != 0 || productDetailsList.isEmpty()) {
                    BillingLogger.logResult("productDetails", billingResult, null);
                    shopActivity.showBillingError(billingResult);
                    break;
                } else {
                    for (ProductDetails productDetails : productDetailsList) {
                        // Only "inapp" and "subs" set flags, but every product is added to the
                        // list whatever its type.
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
                    // At most one scheduled entry is expected for this work.
                    WorkScheduler scheduler = WorkScheduler.getInstance(context);
                    scheduler.getClass();
                    List list = (List) scheduler.scheduledWork().future.get();
                    // With duplicates, everything is cancelled and scheduled again from scratch.
                    if (list.size() > 1) {
                        ExceptionLogger.log(new IllegalStateException("More than one workinfo with tag spam_list_update_schedule found. This should not happen."));
                        WorkScheduler freshScheduler = WorkScheduler.getInstance(context);
                        freshScheduler.getClass();
                        freshScheduler.cancelAll();
                        SpamListUpdateScheduleWorker.scheduleUpdates(context, blockFilterPreferences, remoteConfigDefaults);
                        // Returning here stops the scheduling call at the end from running a
                        // second time.
                        return;
                    }
                    if (list.size() == 1) {
                        Periodicity periodicity = ((WorkInfoEntry) list.get(0)).periodicity;
                        // The schedule is kept only if its interval equals the configured minutes
                        // for the user's tier. For example, 60 minutes is 3600000 ms. A null
                        // periodicity or a different interval falls through and reschedules.
                        if (periodicity != null && periodicity.repeatIntervalMillis == TimeUnit.MINUTES.toMillis(blockFilterPreferences.hasProFeatures()
                                ? remoteConfigDefaults.remoteConfig.getLong("spam_list_request_frequency_pro_user")
                                : remoteConfigDefaults.remoteConfig.getLong("spam_list_request_frequency_standard_user"))) {
                            Logging.d("SpamListUpdateScheduleWorker", "Spam list update schedule running and no update needed");
                            return;
                        }
                    }
                } catch (ExecutionException e7) {
                    // A failed lookup is logged and treated as needing a new schedule.
                    ExceptionLogger.log(e7);
                } catch (InterruptedException e8) {
                    ExceptionLogger.log(e8);
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again for callers further up.
                    Thread.currentThread().interrupt();
                }
                // Reached when there are no entries, the interval has changed, or the lookup
                // failed.
                SpamListUpdateScheduleWorker.scheduleUpdates(context, blockFilterPreferences, remoteConfigDefaults);
                break;
            }
            case 24:
                Tk.b((InMobiUnifiedIdInterface) this.first, (JSONObject) this.second, (Error) this.third);
                break;
            case 25:
                UnityAds.a((IUnityAdsShowListener) this.first, (String) this.second, (Throwable) this.third);
                break;
            case 26:
                Va.g((Activity) this.first, (Va) this.second, (String) this.third);
                break;
            case 27:
                Va.e((Va) this.first, (LevelPlayAdError) this.second, (LevelPlayAdInfo) this.third);
                break;
            case 28:
                Va.k((Va) this.first, (LevelPlayReward) this.second, (LevelPlayAdInfo) this.third);
                break;
            default:
                // Handles every kind that has no case of its own.
                AdRewardHandler.loadContent((AdRewardHandler) this.first, (WebView) this.second, (String) this.third);
                break;
        }
    }
}
