package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.O8;
import com.inmobi.media.S5;
import com.ironsource.Mf;
import com.ironsource.Q8;
import com.ironsource.adapters.vungle.interstitial.VungleInterstitialAdapter;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.view.ScarBannerContainer;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.BaseCircularImageView;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.SimpleContactIcon;
import com.evlavo.kontaktkarte.dialer.view.billing.ProductsView;
import com.evlavo.kontaktkarte.dialer.view.billing.PromotedProductPurchaseOption;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable4 implements Runnable
{

    public final int opcode;
    public final Object target;

    /**
     * Bundles one target with the opcode that selects which action run() performs on it.
     */
    public DispatchRunnable4(final Object target, final int opcode)
    {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Each opcode casts target to its own type, so a runnable built with a mismatched target
        // fails with ClassCastException. Any opcode outside 0 to 27 falls through to the default
        // branch.
        switch (this.opcode)
        {
            case 0:
                ScheduledCallbacks.Entry.invoke((ScheduledCallbacks.Entry) this.target);
                return;
            case 1:
            {
                int i = MainActivity.NO_REQUEST_CODE;
                ((ViewPager2) target).getAdapter().i();
                return;
            }
            case 2:
            {
                MainActivity m = (MainActivity) target;
                m.pendingRequests.execute(m.restTemplate);
                return;
            }
            case 3:
                DeferredTask.execute((DeferredTask) target);
                return;
            case 4:
                Mf.f((Mf) target);
                return;
            case 5:
                Mf.h((Q8) target);
                return;
            case 6:
                Mf.b.b((Mf.b) target);
                return;
            case 7:
                ((PopupDialog) target).dismiss();
                return;
            case 8:
            {
                MatchResult result = (MatchResult) target;
                ItemActionHandler handler = (ItemActionHandler) result.handler;
                if (handler != null)
                {
                    // The action is dropped when the match holds no handler.
                    handler.onItemAction((ActionItem) result.item, (View) result.anchor, true);
                }
                return;
            }
            case 9:
                O8.a((S5) target);
                return;
            case 10:
                QueuedAction.perform((QueuedAction) target);
                return;
            case 11:
            {
                SwipeDismissLayout layout = (SwipeDismissLayout) target;
                if (StringUtils3.isSame(1, layout.state))
                {
                    // Reset and show the layout, and attach the listener, before the animator
                    // starts so the listener sees the whole run. State 2 is written before
                    // start().
                    layout.reset();
                    layout.setVisibility(View.VISIBLE);
                    OverlaySwipeListener listener = new OverlaySwipeListener(layout, 0);
                    layout.animator.addListener(listener);
                    layout.state = 2;
                    layout.animator.start();
                }
                return;
            }
            case 12:
            {
                AppLifecycleTracker holder = (AppLifecycleTracker) target;
                LifecycleDispatcher registry = holder.dispatcher;
                // ON_PAUSE goes out only when nothing is resumed. pauseSent is set before
                // dispatch, so observers already see it during the callback.
                if (holder.resumedCount == 0)
                {
                    holder.pauseSent = true;
                    LifecycleEvent event = LifecycleEvent.ON_PAUSE;
                    registry.dispatch(event);
                }
                // ON_STOP requires that the pause was sent, so it can never go out ahead of
                // ON_PAUSE. stopSent is set only after dispatch returns.
                if (holder.startedCount == 0 && holder.pauseSent)
                {
                    LifecycleEvent event = LifecycleEvent.ON_STOP;
                    registry.dispatch(event);
                    holder.stopSent = true;
                }
                return;
            }
            case 13:
            {
                ProductsView view = (ProductsView) target;
                ScrollView content = (ScrollView) view.binding.scrollView;
                int scrollY = content.getScrollY();
                // Uses the current scroll offset. This step only ever shows the promoted option
                // and never hides it.
                if (view.isPromoVisibleBelow(scrollY))
                {
                    PromotedProductPurchaseOption option = (PromotedProductPurchaseOption) view.binding.promotedOption;
                    option.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 14:
            {
                SyncScheduler wb = (SyncScheduler) target;
                // The pending count is read before the flag is claimed. With a count of 0 the flag
                // is still claimed, so a later run on the same scheduler launches nothing.
                boolean z = wb.pendingCount > 0;
                // only the first caller launches the job
                if (wb.started.compareAndSet(false, true))
                {
                    if (z)
                    {
                        RoleChecker.launch(wb.owner.getCoroutineScope(), wb.coroutineContext, null, new SyncJob(wb, null, 0), 2);
                    }
                }
                return;
            }
            case 15:
                ScarBannerContainer.a((ScarBannerContainer) target);
                return;
            case 16:
                ((SearchActivity) target).refreshResults();
                return;
            case 17:
            {
                SettingsFragment fragment = (SettingsFragment) target;
                // The saved position is consumed once. It is cleared below whether the scroll ran
                // now or was parked.
                String category = fragment.scrollPosition;
                TaggedRunnable gj = new TaggedRunnable(11, fragment, category, false);
                // without a list yet, keep the scroll for later
                if (fragment.listView == null)
                {
                    fragment.pendingScroll = gj;
                }
                else
                {
                    gj.run();
                }
                fragment.scrollPosition = null;
                return;
            }
            case 18:
            {
                SettingsFragment fragment = (SettingsFragment) (((FragmentCallback) target).target);
                ConsentManager consentManager = fragment.consentManager;
                Activity purpose = (AppCompatActivity) fragment.getActivity();
                // Built even when the activity is gone, but only posted while the activity exists
                // and is not finishing. getActivity() returns null once the fragment is detached.
                DispatchRunnable2 runnable = new DispatchRunnable2(18, consentManager, purpose);
                if ((purpose != null) && (!purpose.isFinishing()))
                {
                    DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(19, purpose, runnable);
                    purpose.runOnUiThread(dispatchRunnable2);
                }
                return;
            }
            case 19:
            {
                ConsentConfigProvider cfgProvider = (ConsentConfigProvider) target;
                // The lock on the deque covers both the iteration and the edit, so adds from other
                // threads cannot change the deque mid-loop.
                synchronized ((ArrayDeque) cfgProvider.lookup)
                {
                    SharedPreferences.Editor edit = ((SharedPreferences) cfgProvider.primary).edit();
                    String key = (String) cfgProvider.store;
                    StringBuilder sb = new StringBuilder();
                    ArrayDeque<String> acceptedPurposes = (ArrayDeque<String>) cfgProvider.lookup;
                    // Every entry is followed by the separator, including the last one. For
                    // example, [a, b] with "," gives "a,b,", and an empty deque stores "". apply()
                    // writes asynchronously.
                    for (String purpose : acceptedPurposes)
                    {
                        sb.append(purpose);
                        sb.append((String) cfgProvider.cache);
                    }
                    edit.putString(key, sb.toString()).apply();
                }
                return;
            }
            case 20:
                ((ShopDialogFragment) target).dismiss();
                return;
            case 21:
                ShowOperationState.a((ShowOperationState) target);
                return;
            case 22:
            {
                SheetSettleTask task = (SheetSettleTask) target;
                // Cleared first so that scheduleSettle below can mark the task pending again.
                task.pending = false;
                SideSheetBehavior behavior = (SideSheetBehavior) task.behavior;
                DragHelper helper = behavior.i;
                // While the helper keeps settling, the same target state is rescheduled. Once it
                // stops, or when there is no helper, x is called only if h is still 2.
                if ((helper == null) || (!helper.continueSettling()))
                {
                    if (behavior.h == 2)
                    {
                        behavior.x(task.targetState);
                    }
                }
                else
                {
                    task.scheduleSettle(task.targetState);
                }
                return;
            }
            case 23:
            {
                SimpleContactIcon icon = (SimpleContactIcon) target;
                ((TextView) icon.viewHolder.initials).setVisibility(View.GONE);
                ((ImageView) icon.viewHolder.image).setVisibility(View.GONE);
                ((BaseCircularImageView) icon.viewHolder.photo).setVisibility(View.VISIBLE);
                return;
            }
            case 24:
                ((SpeedDialFragment) target).contactAction.refresh();
                return;
            case 25:
                ((PendingRefresh) target).apply();
                return;
            case 26:
                CleanupTask.execute((CleanupTask) target);
                return;
            case 27:
            {
                CustomKeys loader = (CustomKeys) target;
                ((AtomicReference) loader.pendingWrite).set(null);
                Map map = null;
                synchronized (loader)
                {
                    // copy the keys only when they were changed, then clear the mark
                    if (((AtomicMarkableReference) loader.keys).isMarked())
                    {
                        KeyValueMap keys = (KeyValueMap) ((AtomicMarkableReference) loader.keys).getReference();
                        synchronized (keys)
                        {
                            // The copy is taken under the map's own lock, and the mark is cleared
                            // under the loader lock, so a concurrent change sets the mark again
                            // for the next run.
                            map = Collections.unmodifiableMap(new HashMap<>(keys.entries));
                        }
                        AtomicMarkableReference reference = (AtomicMarkableReference) loader.keys;
                        KeyValueMap value = (KeyValueMap) reference.getReference();
                        reference.set(value, false);
                    }
                }
                // The write runs outside both locks. Unmarked keys mean nothing is written.
                if (map != null)
                {
                    KeysWriteTask cb = (KeysWriteTask) loader.writer;
                    MetadataStore raygun = (MetadataStore) cb.store;
                    String key = (String) cb.sessionId;
                    raygun.writeKeys(key, map, loader.internal);
                }
                return;
            }
            case 28:
                ExpiryTask.fire((ExpiryTask) target);
                return;
            default:
                VungleInterstitialAdapter.a((AdRequestListener) target);
                return;
        }
    }
}
