package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.inmobi.media.D1;
import com.ironsource.B2;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;

import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.db.ObjectCursor;
import de.evlavo.cdand.util.ConnectivityUtil;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runs one of many posted actions: kind selects the branch in run(), and target and argument are
 * cast to the types that branch expects, so a mismatched pair fails with ClassCastException only
 * when the action runs.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Always builds kind 0; the int parameter is ignored.
     */
    public DispatchRunnable2(TransformingFuture transformingFuture, ListenableFuture future, int i) {
        this.kind = 0;
        this.target = transformingFuture;
        this.argument = future;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        CallLogGroup group = null;
        final Object argument = this.argument;
        final Object target = this.target;
        switch (i) {
            // A cancelled input cancels the transforming future without interrupting it. Otherwise
            // a failed input is passed on, with ExecutionException unwrapped to its cause.
            case 0:
                TransformingFuture transformingFuture = (TransformingFuture) target;
                Future future = (ListenableFuture) argument;
                try {
                    if (future.isCancelled()) {
                        transformingFuture.inputFuture = null;
                        transformingFuture.cancel(false);
                    } else {
                        try {
                            FutureUtil.getDone(future);
                        } catch (ExecutionException e) {
                            transformingFuture.setFailure(e.getCause());
                        } catch (Throwable th) {
                            transformingFuture.setFailure(th);
                        }
                    }
                } finally {
                    // Runs on every path, also after cancel(false) or setFailure.
                    transformingFuture.setResult(null);
                }
                return;
            case 1:
                ((TransformingFuture) target).setResult((FutureValue) argument);
                return;
            case 2:
                AnalyticsRelay.dispatch((AnalyticsRelay) target, (PlayerEvents) argument);
                return;
            // onTaskFinished runs even when the task throws; the exception still propagates to the
            // caller.
            case 3:
                TaskTracker taskTracker = (TaskTracker) target;
                Runnable runnable = (Runnable) argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    taskTracker.onTaskFinished();
                }
            case 4:
                AudioEventDispatcher audioEventDispatcher = (AudioEventDispatcher) target;
                // acquires the stats' lock so that pending updates are visible
                synchronized ((DecoderStats) argument) {
                }
                PlayerComponentListener componentListener = audioEventDispatcher.listener;
                int sdkVersion = PlatformInfo.sdkVersion;
                PlayerAnalytics analytics = componentListener.player.analytics;
                analytics.sendEvent(analytics.eventTimeFor((PeriodId) analytics.periodTracker.readingPeriod), 1013,
                        new AnalyticsEvent(5));
                return;
            case 5:
                B2.N((B2) target, (com.ironsource.lg) argument);
                return;
            case 6:
                B2.P((B2) target, (Map) argument);
                return;
            case 7:
                AdLoader.Callbacks.deliver((AdLoader) target, (AdResult) argument);
                return;
            case 8:
                BiddingBaseManager.a((BiddingBaseManager) target, (BiddingSignals) argument);
                return;
            case 9:
                BiddingBaseManager.b((BiddingBaseManager) target, (String) argument);
                return;
            // Builds the call-log groups from the cursor. The finished list reaches the adapter
            // only through kind 11 on the main looper.
            case 10:
                CallLogFragment callLogFragment = (CallLogFragment) target;
                ObjectCursor objectCursor = (ObjectCursor) argument;
                DayBoundary dayBoundary = new DayBoundary();
                ZoneId zone = DayBoundary.zone;
                // Entries strictly after this instant get the "today" header. An entry exactly at
                // midnight counts as older.
                dayBoundary.startOfToday = LocalDate.now(zone).atStartOfDay(zone);
                int pageSize = callLogFragment.pageSize;
                boolean hasContactsPermission = PermissionChecker.isGranted(callLogFragment.getContext(),
                        PermissionType.READ_CONTACTS);
                final ArrayList arrayList = new ArrayList<>();
                // Without contacts permission, a hint group with id -1 is always first in the
                // list.
                if (!hasContactsPermission) {
                    CallLogGroup hintGroup = new PermissionHintGroup(new CallLogEntry());
                    hintGroup.setHeaderResId(R.string.missing_permission_hint_title);
                    hintGroup.setId(-1L);
                    arrayList.add(hintGroup);
                }
                if (objectCursor != null) {
                    // A pageSize of 0 or less reads the whole cursor. The limit counts cursor
                    // rows, merged rows included, because continue still runs count--. For
                    // example, pageSize 50 on a 120-row cursor reads 50 rows, however many groups
                    // they form.
                    int count = pageSize > 0 ? pageSize : objectCursor.getCount();
                    for (; objectCursor.moveToNext() && count > 0; count--) {
                        CallLogEntry callLogEntry = (CallLogEntry) objectCursor.getObject();
                        // entries of the same type and day with the same number are merged into one group
                        if (group != null && group.getType() == callLogEntry.getType() && group.getDate().atZone(zone)
                                .toLocalDate().equals(callLogEntry.getDate().atZone(zone).toLocalDate())) {
                            PhoneNumber phoneNumber3 = group.getPhoneNumber();
                            PhoneNumber phoneNumber4 = callLogEntry.getPhoneNumber();
                            // Two entries without a number merge, but an entry with a number never
                            // merges with one without. Two numbers merge only if the first
                            // normalizes to non-null and equals the second's normalized form.
                            if (phoneNumber3 == null) {
                                if (phoneNumber4 == null) {
                                    group.addId(callLogEntry.getId());
                                    continue;
                                }
                            } else if (phoneNumber4 != null) {
                                String strNormalizeIfPossible = PhoneNumberUtil.normalizeIfPossible(phoneNumber3.getNumber());
                                if (strNormalizeIfPossible != null
                                        && strNormalizeIfPossible.equals(PhoneNumberUtil.normalizeIfPossible(phoneNumber4.getNumber()))) {
                                    group.addId(callLogEntry.getId());
                                    continue;
                                }
                            }
                        }
                        group = new CallLogGroup(callLogEntry);
                        group.setHeaderResId(group.getDate().atZone(zone).isAfter(dayBoundary.startOfToday)
                                ? R.string.calllog_time_today : R.string.calllog_time_older);
                        arrayList.add(group);
                    }
                    // When rows were cut off by the page size, a "more entries" group with id -2
                    // is appended. It copies the last group's header so it stays in the same
                    // section. For example, pageSize 50 on 120 rows adds it; 50 on 40 rows does
                    // not.
                    if (group != null && pageSize > 0 && objectCursor.getCount() > pageSize) {
                        CallLogGroup moreGroup = new MoreEntriesGroup(group);
                        moreGroup.setId(-2L);
                        moreGroup.setHeaderResId(group.getHeaderResId());
                        arrayList.add(moreGroup);
                    }
                    // A null cursor yields only the hint group, if any, or an empty list.
                    objectCursor.close();
                }
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(11, callLogFragment, arrayList));
                return;
            // The adapter and binding are touched only while the fragment's view exists; otherwise
            // the list is dropped. The groups are replaced, not appended.
            case 11:
                CallLogFragment callLogFragment2 = (CallLogFragment) target;
                ArrayList arrayList2 = (ArrayList) argument;
                if (!callLogFragment2.viewDestroyed) {
                    CallLogAdapter callLogAdapter = callLogFragment2.adapter2;
                    ArrayList arrayList3 = callLogAdapter.groups;
                    arrayList3.clear();
                    arrayList3.addAll(arrayList2);
                    callLogAdapter.owner.adapter2.notifyChanged();
                    callLogFragment2.binding.listView.post(new DispatchRunnable5(callLogFragment2, 8));
                }
                return;
            case 12:
                WorkScheduler workScheduler = (WorkScheduler) target;
                String string = ((UUID) argument).toString();
                CursorUtil.cancelWork(workScheduler, string);
                return;
            // Cancels every work id the query returns, one at a time.
            case 13:
                WorkDatabase workDatabase = (WorkDatabase) target;
                WorkScheduler workScheduler2 = (WorkScheduler) argument;
                WorkSpecStore workSpecStore = workDatabase.g();
                for (String workId : (List<String>) ViewFinder.runQuery(workSpecStore.database, true, false,
                        new WorkIdQuery(1))) {
                    CursorUtil.cancelWork(workScheduler2, workId);
                }
                return;
            case 14:
                ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) target, (BackDispatcher) argument);
                return;
            // The value may be provided only once; a second call ends in the illegal-state error.
            // The handler is taken and cleared under the lock, and the callback runs outside it.
            case 15:
                SingleValueProvider provider = (SingleValueProvider) target;
                CallResult callResult = (CallResult) argument;
                if (provider.value == SingleValueProvider.UNSET) {
                    ResultCallback resultCallback;
                    synchronized (provider) {
                        resultCallback = provider.handler;
                        provider.handler = null;
                        provider.value = callResult;
                    }
                    resultCallback.onResult(callResult);
                } else {
                    ExceptionHelper.illegalState("provide() can be called only once.");
                }
                return;
            // Until values exist, results queue in pending; afterwards their value is added
            // directly. Both paths hold the set's lock.
            case 16:
                ProviderSet providerSet = (ProviderSet) target;
                CallResult callResult2 = (CallResult) argument;
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pending.add(callResult2);
                    } else {
                        providerSet.values.add(callResult2.get());
                    }
                }
                return;
            // Acts only while the fragment is added. Response code 6 or no connectivity shows the
            // error dialog and keeps the fragment. Otherwise the banner is disabled, the listener
            // cleared and the fragment dismissed.
            case 17:
                BannerListener bannerListener = (BannerListener) target;
                OTResponse oTResponse = (OTResponse) argument;
                ConsentFragment consentFragment = (ConsentFragment) bannerListener.owner;
                if (consentFragment.isAdded()) {
                    FragmentContextWrapper fragmentContextWrapper = (FragmentContextWrapper) consentFragment.getContext();
                    if (oTResponse != null && oTResponse.getResponseCode() == 6
                            || !ConnectivityUtil.isConnected(fragmentContextWrapper)) {
                        ErrorDialogFragment.show(consentFragment, R.string.no_internet_connection,
                                R.string.load_error_internet_hint, true);
                    } else {
                        ConsentManager consentManager = consentFragment.consentManager;
                        consentManager.bannerDisabled = true;
                        consentManager.listener = null;
                        consentFragment.dismiss("p90");
                    }
                }
                return;
            case 18:
                ConsentManager consentManager2 = (ConsentManager) target;
                consentManager2.sdk.showPreferenceCenterUI((AppCompatActivity) argument);
                return;
            // Skipped for a finishing activity. An IllegalStateException from the task is logged
            // and swallowed; other exceptions propagate.
            case 19:
                FragmentActivity fragmentActivity = (FragmentActivity) target;
                Runnable runnable2 = (Runnable) argument;
                if (!fragmentActivity.isFinishing()) {
                    try {
                        runnable2.run();
                        return;
                    } catch (IllegalStateException e2) {
                        AppLogger.log(e2);
                        return;
                    }
                }
                return;
            case 20:
                ConsentManager consentManager3 = (ConsentManager) target;
                consentManager3.sdk.showBannerUI((FragmentActivity) argument);
                return;
            case 21:
                List refreshListeners = (List) target;
                RefreshEvent refreshEvent = (RefreshEvent) argument;
                for (RefreshListener refreshListener : (Iterable<RefreshListener>) refreshListeners) {
                    refreshListener.onRefresh(refreshEvent.source);
                }
                return;
            case 22:
                FlagStore flagStore = (FlagStore) target;
                flagStore.put((String) argument, Boolean.FALSE);
                return;
            // Priority and any non-null StrictMode policy are set on the current thread before the
            // task. They stay in effect after it; a null policy leaves the thread's policy as it
            // was.
            case 23:
                ThreadConfig threadConfig = (ThreadConfig) target;
                Runnable runnable3 = (Runnable) argument;
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable3.run();
                return;
            case 24:
                D1.a((Context) target, (D1) argument);
                return;
            case 25:
                ErrorReporter.Dispatcher.report((ErrorReporter) target, (Throwable) argument);
                return;
            // The event is dropped when the dispatcher has no handler.
            case 26:
                RendererCallback rendererCallback = (RendererCallback) target;
                AudioEvent audioEvent = (AudioEvent) argument;
                AudioEventDispatcher eventDispatcher = ((AudioRenderer) rendererCallback.renderer).eventDispatcher;
                Handler handler = eventDispatcher.handler;
                if (handler != null) {
                    handler.post(new AudioEventRunnable(eventDispatcher, audioEvent, 2));
                }
                return;
            case 27:
                ViewRectHelper.applyRect((View) target, (Rect) argument);
                return;
            case 28:
                androidx.fragment.app.e transitionCompletion = (TransitionCompletion) target;
                androidx.fragment.app.v vVar = (androidx.fragment.app.v) argument;
                transitionCompletion.a();
                if (androidx.fragment.app.q.G(2)) {
                    Log.v("FragmentManager", "Transition for operation " + vVar + " has completed");
                    return;
                }
                return;
            // Covers every kind not listed above. The future gets the callable's result or its
            // Exception; Errors are not caught.
            default:
                Callable callable = (Callable) target;
                SettableResult settableResult = (ResultFuture) ((BufferedStreamData) argument).future;
                try {
                    settableResult.set(callable.call());
                    return;
                } catch (Exception e3) {
                    settableResult.setException(e3);
                    return;
                }
        }
    }

    /**
     * The helper is not stored; only view and rect reach kind 27.
     */
    public DispatchRunnable2(ViewRectHelper viewRectHelper, View view, Rect rect) {
        this.kind = 27;
        this.target = view;
        this.argument = rect;
    }

    /**
     * A kind matching none of run's cases falls into the default branch.
     */
    public DispatchRunnable2(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }
}
