/*
 * Shows the device contacts in a RecyclerView with a fast scroller, and wires Hilt injection by
 * hand. On attach, ensureContext wraps the base context once and injectDependencies copies
 * singleton-scoped services into base-class fields, guarded so it runs at most once. onCreateView
 * builds the binding and onViewCreated installs the layout manager. loadContent passes the DAO
 * cursor to updateContacts, which creates the adapter and scroller wiring on first use and
 * afterwards only swaps the cursor. The stored name format and sort order are compared with
 * current preferences so that a changed setting forces a reload.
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
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao;
import com.evlavo.kontaktkarte.dialer.view.CustomToolTip;
import com.evlavo.kontaktkarte.dialer.view.fastscroll.FastScroller;
import com.evlavo.kontaktkarte.dialer.view.main.FabLayout;

import de.evlavo.cdand.model.db.ObjectCursor;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人数据列表的主类
 * <p>
 * <p>
 * 包含的逻辑：
 * <ol>
 * <li>列表的滚动监听</li>
 * <li>检索联系人</li>
 * <li>没有联系人时通过工具提示提示添加联系人</li>
 * </ol>
 */
public class ContactsFragment extends BaseContactsFragment implements GeneratedComponentManager {


    public LinearLayoutManager layoutManager;
    public ContactsAdapter adapter3; // 定义了recyclerview的视图
    public ContactsBinding binding;
    public final PermissionHintHelper permissionRequester = new PermissionHintHelper(1);
    public ExtendedLocalContactDao contactDao;
    public NumberDataProvider numberDataProvider;
    /**
     * Recomputed on every updateContacts from the sort-by preference and compared again in
     * isNewId.
     */
    public int sortOrder = 1; // 1：按名字排序，2：其他排序方式


    /**
     * Both onAttach overloads call injectDependencies; this flag makes the second call a no-op.
     */
    public boolean injected = false;

    /**
     * Name-format preference as of the last onDataChanged; onResume compares the live preference
     * against it.
     */
    public String nameFormat;

    /**
     * Volatile so the unsynchronized first null check in generatedComponent sees a fully built
     * manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Created once in ensureContext and returned by getContext in place of the raw host context,
     * so lookups go through the Hilt wrapper.
     */
    public ContextWrapper componentContext;

    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    public boolean hasBaseContext = false;


    /**
     * Double-checked locking: the manager is built lazily on first request and shared by every
     * later call.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null only while detached and only when the context fix is not disabled;
        // otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectDependencies();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Rejects reattachment to a different activity, because componentContext is bound to the
        // first one and is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectDependencies();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater lets views inflated for this fragment see the Hilt wrapper context
        // instead of the bare one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with creation of the wrapper; later calls leave both fields
            // untouched.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectDependencies() {
        if (!injected) {
            injected = true;
            // Each dependency is pulled from its provider on the singleton component; the DAO is
            // the one object built here directly from the provided context.
            SingletonComponentImpl component = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            super.settingsStore = ((BlockFilterPreferences) component.blockFilterPreferencesProvider.get());
            super.permissionChecker = ((PermissionChecker) component.permissionCheckerProvider.get());
            super.eventBus = ((EventBus) component.eventBusProvider.get());
            super.contactService = ((ContactService) component.contactServiceProvider.get());
            super.dataAdapter = ((AnalyticsHolder) component.analyticsHolderProvider.get());
            super.dialogState = ((ExplanationScreenManager) component.explanationScreenManagerProvider.get());
            this.contactDao = new ExtendedLocalContactDao(component.contextProvider.get());
            this.numberDataProvider = ((NumberDataProvider) component.numberDataProviderProvider.get());
        }
    }


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.contacts, container, false);
        // id is advanced before each lookup so the exception names the view that was actually
        // missing; if only the fast scroller is absent, the message carries R.id.fastscroller.
        int id = R.id.contacts_list;
        RecyclerView contactsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.contacts_list);
        if (contactsList != null) {
            id = R.id.fastscroller;
            FastScroller fastscroller = (FastScroller) ViewBindings.findChildViewById(view, R.id.fastscroller);
            if (fastscroller != null) {
                binding = new ContactsBinding(contactsList, fastscroller, (RelativeLayout) view);
                return view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no views after its view is destroyed; binding is only
        // valid between onCreateView and onDestroyView. The adapter is disposed and dropped too, so
        // the next view gets a fresh adapter and fast-scroller wiring.
        binding = null;
        if (adapter3 != null) {
            adapter3.dispose();
            adapter3 = null;
        }
    }

    @Override
    public final void onResume() {
        // Only recomputes while no change is already pending, so a flag set elsewhere is never
        // cleared here.
        if (!dataChanged) {
            dataChanged = !settingsStore.getStringPrefFromResources(R.string.pref_contacts_name_format, R.string.pref_default_contacts_name_format).equals(nameFormat);
        }
        // The flag is updated first so it is already current when super.onResume() runs.
        super.onResume();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The layout manager must exist before updateContacts, which reads it in the posted scroll
        // check.
        layoutManager = new LinearLayoutManager(getActivity()); // 设置viewManager
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public final void onDataChanged() {
        nameFormat = settingsStore.getStringPrefFromResources(R.string.pref_contacts_name_format, R.string.pref_default_contacts_name_format);
        dataChanged = false; // 重置一次
        // The adapter is emptied and disposed but kept in the field, so the next load takes the
        // swapCursor branch.
        if (adapter3 != null && !destroyed) {
            adapter3.clear();
            adapter3.dispose();
        }
    }

    @Override
    public boolean isNewId(final long newId) {
        // Builds the same sort code as updateContacts (1 for first-name sorting, 2 otherwise) and
        // hands it with the stored code to MiscUtils.sortOrderChanged, counting a false result as
        // new; a missing or empty adapter also counts as new.
        return super.isNewId(newId) ||
                !MiscUtils.sortOrderChanged(sortOrder, getContext().getString(R.string.sortByFirstname).equals(settingsStore.getStringPrefFromResources(R.string.pref_contacts_sort_by, R.string.pref_default_contacts_sort_by)) ? 1 : 2) || adapter3 == null || adapter3.items.isEmpty();
    }

    @Override
    public void loadContent() {
        updateContacts(contactDao.getAllContacts());
    }

    @Override
    public final void refresh() {
        // super.refresh() runs only when handlePermissionHint returns false for READ_CONTACTS on
        // the CONTACTS screen.
        if (!permissionRequester.handlePermissionHint(getActivity(), dataAdapter, permissionChecker, binding.recyclerView, binding.root, AnalyticsScreen.CONTACTS, AppPermission.READ_CONTACTS)) {
            super.refresh();
        }
    }

    public void setupActionMode() {
        // Needs adapter3 already assigned, which is why updateContacts calls it only after
        // creating the adapter.
        ContactsPermissionRequest permissionRequest = new ContactsPermissionRequest(this, getActivity(), adapter3, 0);
        permissionRequest.actionListener = new ContactActionHandler(this, dataAdapter);
    }

    public final void updateContacts(final ObjectCursor cursor) {
        sortOrder = getContext().getString(R.string.sortByFirstname).equals(settingsStore.getStringPrefFromResources(R.string.pref_contacts_sort_by, R.string.pref_default_contacts_sort_by)) ? 1 : 2;
        // The floating-button tooltip is driven only when hosted by MainActivity; an empty cursor
        // shows the add-contacts hint and any other count hides it.
        if (getActivity() instanceof MainActivity) {
            try {
                if (cursor.getCount() == 0) {
                    FabLayout fab = (FabLayout) ((MainActivity) getActivity()).views.fabLayout; // 从MainActivity中获取fab的实例
                    fab.tooltipPending = true;
                    CustomToolTip toolTip = fab.binding.tooltip;
                    toolTip.setText(fab.getResources().getText(R.string.tooltip_add_contacts)); // 设置文本
                    fab.updateTooltip(); // 更新tooltip
                } else {
                    FabLayout fab = (FabLayout) ((MainActivity) getActivity()).views.fabLayout;
                    fab.tooltipPending = false;
                    fab.binding.tooltip.setVisibility(View.GONE); // 设置为不显示
                }
            } catch (Exception e) {
                // On failure the method returns early, so neither the adapter nor the cursor is
                // updated for this load.
                AppLogger.logError(e);
                return;
            }
        }

        if (adapter3 == null) {
            // 初次加载，创建适配器等
            adapter3 = new ContactsAdapter(this, numberDataProvider, cursor);
            // One-time wiring of a fresh adapter: action mode, recycler adapter, section
            // decoration, fast scroller and its listeners.
            adapter3.setup(true);
            setupActionMode();
            binding.recyclerView.setAdapter(adapter3); // 默认设置适配器
            binding.recyclerView.addItemDecoration(new AdapterItemDecoration(adapter3)); // 设置Decoration

            // 把快速滚动条绑定到列表
            binding.fastScroller.recyclerView = binding.recyclerView;
            binding.recyclerView.addOnScrollListener(binding.fastScroller.positionListener);
            binding.fastScroller.post(new ScrollerRunnable(1, binding.fastScroller, binding.recyclerView));

            binding.fastScroller.setSectionIndexer(adapter3::getSectionText);

            if (getActivity() instanceof MainActivity) {
                // The fragment-level scroll listener is added only under MainActivity, while the
                // section listener is always added.
                binding.fastScroller.stateListeners.add(new FragmentScrollListener(this, 0));
            }
            binding.fastScroller.stateListeners.add(new SectionScrollListener(new SectionScroller(binding.recyclerView, adapter3), adapter3));
        } else {
            adapter3.swapCursor(cursor);
        }

        // Posted so it runs after layout. With 10 items, a last fully visible position of 9 gives
        // 9 < 9, which is false, so scrolling is disabled; a position of 5 enables it.
        binding.recyclerView.post(() -> binding.fastScroller.setScrollingEnabled(
                adapter3.getItemCount() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() < adapter3.getItemCount() - 1));
    }

    /**
     * Binds one row: it assigns the number data and refreshes the view, then attaches a click
     * listener that captures the adapter position current at bind time.
     */
    public ContactItemView bindViewHolder(RecyclerView.ViewHolder holder, NumberData numberDataprovier) {
        ContactItemView itemView = (ContactItemView) holder.itemView;
        itemView.numberData = (numberDataprovier);
        itemView.updateView();
        ItemClickHelper clickHelper = adapter3.clickHelper;
        ItemViewCallback callback = new ItemViewCallback(itemView, 6);
        int position = holder.getAdapterPosition();
        itemView.setOnClickListener(new ItemClickListener(clickHelper, position, callback, 1));
        return itemView;
    }

}
