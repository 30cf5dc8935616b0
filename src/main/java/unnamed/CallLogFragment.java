/*
 * Shows the call log in a RecyclerView. Loading subscribes a CallLogObserver to the DAO's
 * observable, and any earlier subscription is disposed first, so at most one stays live.
 * onCreateView builds the binding and onViewCreated connects the layout manager, adapter and
 * decorations. bindItemView fills each cell from a CallLogGroup. EventBus events trigger
 * load-more, data refresh and log refresh, onStop disposes the pending subscription, and
 * onDestroyView drops the binding. On attach, a Hilt context wrapper is created first and the
 * dependencies are injected after it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao_Factory;

import de.evlavo.cdand.model.PhoneNumber;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.Subscribe;

public class CallLogFragment extends BaseContactsFragment implements GeneratedComponentManager {

  public static final int INITIAL_LOAD_ID = 0;

  /**
   * Consulted in refresh(); when it handles a permission hint, the base refresh does not run.
   */
  public final PermissionHintHelper loader = new PermissionHintHelper(1);
  public CallLogBinding binding;
  public CallLogAdapter adapter2;
  public NumberDataProvider numberDataProvider;
  /**
   * Starts at 20 and becomes -1 once a load-more event arrives.
   */
  public int pageSize = 20;

  @Override
  public final void loadContent() {
    reloadCallLog();
  }

  @Override
  public final void refresh() {
    // Requires the binding, so it is meant for the time between onCreateView and onDestroyView.
    if (!loader.handlePermissionHint(getActivity(), dataAdapter, permissionChecker,
                  binding.list, binding.root, AnalyticsScreen.CALL_LOG, AppPermission.CALLER_ID)){
      super.refresh();
    }

  }

  public Observable loadCallLog() {
    // Returns the DAO's observable; reloadCallLog subscribes to it again on each call.
    return callLogDao.getCallLog();
  }

  public LinearLayoutManager layoutManager;
  /**
   * The observer of the latest subscription, or null. It is disposed before each reload and in
   * onStop.
   */
  public CallLogObserver pendingRequest;
  /**
   * Assigned in injectMembers, so loadCallLog works only after attach.
   */
  public CallLogDao callLogDao;

  @Override
  public final void updateFromListener() {
    final long timestamp = listener.getEndId();
    // If the end id changed, both ids are stored and the list is reloaded; if it is unchanged, the
    // base class handles the update.
    if (timestamp != this.lastTimestamp) {
      this.lastTimestamp = timestamp;
      this.lastId = this.listener.getStartId();
      reloadCallLog();
    } else {
      super.updateFromListener();
    }
  }

  public final void reloadCallLog() {
    // Disposing the previous observer first keeps only one subscription active.
    if (pendingRequest != null) {
      pendingRequest.dispose();
      pendingRequest = null;
    }
    final Observable holder = loadCallLog();
    CallLogObserver observer = new CallLogObserver(this, 0);
    // The DAO already emits the ObjectCursor that the observer groups by day, so the cursor goes
    // to the observer unmapped.
    holder.subscribe(observer);
    // Kept so that the next reload or onStop can dispose it.
    pendingRequest = observer;
  }

  @Subscribe
  public void onEvent(LoadMoreEvent event) {
    // Does nothing before onViewCreated has created the adapter. After that, it logs the analytics
    // event, sets the page size to -1 and reloads.
    if (adapter2 != null) {
      dataAdapter.tracker.logEvent(EventName.CALL_LOG, AnalyticsEvent.LOAD_MORE);
      pageSize = -1;
      reloadCallLog();
    }
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = getLayoutInflater().inflate(R.layout.call_log, container, false);
    int id = R.id.list;
    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // findChildViewById returns null when the layout has no list, and that fails at once with the
    // view's resource name.
    if (list == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      String message
          = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
    }
    // The inflated root is itself the RelativeLayout, so it is passed in both root positions.
    RelativeLayout root = (RelativeLayout) rootView;
    binding = new CallLogBinding(root, list, root);
    return root;

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    getActivity();
    layoutManager = new LinearLayoutManager(getActivity());
    binding.list.setLayoutManager(layoutManager);
    // No item animator. Fixed size tells RecyclerView that adapter content changes don't change
    // the list's own size.
    binding.list.setItemAnimator(null);
    binding.list.setHasFixedSize(true);

    adapter2 = new CallLogAdapter(this, numberDataProvider);
    // Decorations apply in the order they are added: the adapter decoration first, then the
    // divider.
    binding.list.addItemDecoration(new AdapterItemDecoration(adapter2));
    binding.list.addItemDecoration(new DividerDecoration(getActivity()));
    binding.list.setAdapter(adapter2);
    new ListScrollHelper(binding.list, adapter2);
    // Called after adapter2 is assigned, so the adapter already exists when the base class runs.
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // After this, binding is null until onCreateView runs again.
    binding = null;
  }

  public void bindItem(RecyclerView.ViewHolder viewHolder, CallLogGroup callLogGroup) {
    // Binds with the number treated as valid.
    bindItemView(viewHolder, callLogGroup, false);
  }

  public final CallLogItemCell bindItemView(
      RecyclerView.ViewHolder viewHolder, CallLogGroup callLogGroup, boolean invalidNumber) {
    CallLogItemCell itemView = (CallLogItemCell) viewHolder.itemView;
    CallLogAdapter adapter = adapter2;

    String number = null;

    PhoneNumber phoneNumber = callLogGroup.getPhoneNumber();
    if (phoneNumber != null) {
      number = phoneNumber.getNumber();
    }
    // A missing PhoneNumber or an empty number gets the adapter's number data built from null
    // instead of the group's data.
    itemView.numberData
        = StringUtil.isNotEmpty(number) ? adapter.createGroupNumberData(callLogGroup, number) :
          adapter.createNumberData(null);

    itemView.callLogGroup = callLogGroup;
    itemView.invalidNumber = invalidNumber;
    itemView.refresh();

    // Done after refresh, so the hidden call button is the last state applied in this bind.
    if (itemView.invalidNumber) {
      itemView.binding.callButton.setVisibility(View.GONE);
    }

    itemView.setOnClickListener(new NumberClickListener(itemView, 4));
    return itemView;
  }

  @Override
  public final boolean isNewId(long id) {
    // True if the base class says so, or if the adapter is missing or has no groups. Without
    // READ_CONTACTS the result is false; otherwise it is true only when the first row has view
    // type 0.
    if (super.isNewId(id)) {
      return true;
    }

    if (adapter2 == null || adapter2.groups.size() <= 0) {
      return true;
    }

    if (!PermissionChecker.hasPermission(getContext(), AppPermission.READ_CONTACTS)) {
      return false;
    }

    return adapter2.groups.size() > 0 &&
           adapter2.getItemViewType(0) == 0;
  }

  @Override
  public final void onDataChanged() {
    // The flag is cleared even when there is no adapter or the fragment is destroyed, in which
    // case nothing is refreshed.
    dataChanged = false;
    if (adapter2 != null && !destroyed) {
      adapter2.refreshItems();
      adapter2.updateVisibleRange();
    }
  }

  @Subscribe
  public void onEvent(DataChangedEvent event) {
    onDataChanged();
  }

  @Subscribe
  public void onEvent(RefreshLogEvent event) {
    refresh();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    // The context wrapper is created before injection; both onAttach overloads reach this pair of
    // calls.
    injectMembers();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a retained fragment is attached to a different activity than its wrapper's.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectMembers();
  }

  @Override
  public final void onStop() {
    super.onStop();

    if (pendingRequest != null) {
      pendingRequest.dispose();
      pendingRequest = null;
    }
  }

  public volatile FragmentComponentManager componentManager;
  public ContextWrapper contextWrapper;
  public boolean contextReady = false;
  public boolean injected = false;
  public final Object lock = new Object();

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on lock, with the volatile field, creates the component manager once
    // even across threads.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the base context is null and contextReady is false; otherwise it
    // returns the wrapper, creating it if needed.
    if (super.getContext() == null && !contextReady) {
      return null;
    } else {
      ensureContext();
      return contextWrapper;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflaters are cloned into a Hilt context wrapper, so views inflated here resolve through
    // this fragment's component.
    return baseLayoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  public final void ensureContext() {
    // Created once; later calls keep the first wrapper and flag.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectMembers() {
    // The flag makes injection happen once, even when both onAttach overloads run.
    if (!injected) {
      injected = true;
      FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
      SingletonComponentImpl component = injector.singletonComponent;
      settingsStore = component.blockFilterPreferencesProvider.get();
      permissionChecker = (PermissionChecker) component.permissionCheckerProvider.get();
      eventBus = component.eventBusProvider.get();
      contactService = (ContactService) component.contactServiceProvider.get();
      dataAdapter = (AnalyticsHolder) component.analyticsHolderProvider.get();
      this.dialogState = (ExplanationScreenManager) component.explanationScreenManagerProvider.get();

      // Built from the component's context rather than taken from a DAO provider.
      callLogDao = CallLogDao_Factory
          .newInstance(component.contextProvider.get());

      numberDataProvider = (NumberDataProvider) component.numberDataProviderProvider.get();
    }
  }
}
