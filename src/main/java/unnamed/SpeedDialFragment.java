/*
 * Shows the user's favourite contacts in a list, backed by a dependency-injection component.
 * Attaching the fragment builds a wrapped context and then fills the inherited service fields from
 * the singleton component. When the view is created, the list layout and binding are set up. Each
 * loadContent call subscribes to the contact service's favourites and pushes them into one adapter
 * that is reused. onStop disposes that subscription, and onDestroyView drops the binding. Because
 * of this, the list is only touched between view creation and view destruction.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SpeedDialFragment extends BaseContactsFragment implements GeneratedComponentManager {

    public static final int INITIAL_VALUE = 0;
    public SpeeddialBinding binding;
    public LinearLayoutManager layoutManager;
    public SpeedDialAdapter contactAction;
    public NumberDataProvider numberDataProvider;

    /**
     * Holds the favourites subscription that is still live; it is null when none is active.
     */
    public Disposable subscription;

    public final PermissionHintHelper permissionRequester = new PermissionHintHelper(1);

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean hasHiltContext = false;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Returns null only if the base context is null and hasHiltContext is false. Otherwise it
     * returns the wrapper, creating it if needed, so the wrapper can still be returned after the
     * base context is gone.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates the manager only once across threads. The volatile field
        // lets the unlocked check see a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists for a different activity, this throws, so the fragment is
        // never reattached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before injection runs. The injected flag makes a second onAttach
        // call, such as both overloads firing, harmless.
        initComponentContext();
        injectDependencies();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectDependencies();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated without attaching it to the container. Its root RelativeLayout
        // serves as both the binding root and the rootLayout used by refresh.
        View inflate = layoutInflater.inflate(R.layout.speeddial, viewGroup, false);
        RelativeLayout relativeLayout = (RelativeLayout) inflate;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.speeddial_list);
        // The binding is set only when the list view is present; without it the error is thrown.
        if (recyclerView != null) {
            binding = new SpeeddialBinding(relativeLayout, relativeLayout, recyclerView);
            return relativeLayout;
        }
        String resourceName = inflate.getResources().getResourceName(R.id.speeddial_list);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared, so any use of it after this point throws. That covers the
        // subscription callback and refresh, which need a live view.
        this.binding = null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by the fragment get a context that carries its injection component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onStop() {
        // Disposing stops favourites from arriving while the fragment is stopped. Setting the
        // field to null means loadContent does not dispose the subscription a second time.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        getActivity();
        this.layoutManager = new LinearLayoutManager(getActivity());
        // The list is given its layout manager, animator, divider and fixed size before the
        // parent's onViewCreated runs.
        this.binding.speeddialList.setLayoutManager(this.layoutManager);
        this.binding.speeddialList.setItemAnimator(new DefaultItemAnimator());
        this.binding.speeddialList.addItemDecoration(new DividerDecoration((ContextWrapper) getContext()));
        this.binding.speeddialList.setHasFixedSize(true);
        super.onViewCreated(view, bundle);
    }

    @Override
    public final void onDataChanged() {
        // The flag is cleared before reloading, which marks the pending change as handled.
        dataChanged = false;
        loadContent();
    }

    @Override
    public final void loadContent() {
        // The favourites go to the adapter, created on the first load. A pending load is disposed
        // first, as the newer one replaces it.
        if (subscription != null) {
            subscription.dispose();
        }
        // The callback builds the adapter only on the first result. When the view is recreated,
        // the new list has no adapter, so the same adapter is attached again and keeps its data.
        // Errors are only logged, and the list keeps its last items.
        Disposable chainedSubscriber = this.contactService.getFavorites().subscribe(favorites -> {
            if (this.contactAction == null) {
                this.contactAction = new SpeedDialAdapter(this, this.numberDataProvider);
            }
            if (this.binding.speeddialList.getAdapter() != this.contactAction) {
                this.binding.speeddialList.setAdapter(this.contactAction);
            }
            this.contactAction.setItems((List) favorites);
        }, error -> AppLogger.logException((Throwable) error));
        subscription = chainedSubscriber;
    }

    @Override
    public final void refresh() {
        // Shows the permission hint instead of the list while contacts cannot be read
        if (!this.permissionRequester.handlePermissionHint(getActivity(), this.dataAdapter, this.permissionChecker, this.binding.speeddialList, this.binding.rootLayout, AnalyticsScreen.SPEED_DIAL, AppPermission.READ_CONTACTS)) {
            super.refresh();
        }
    }

    /**
     * Only the first call builds the wrapper and reads the hasHiltContext flag from the base
     * context. Later calls keep both values.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * These are the fields the parent class and loadContent rely on. numberDataProvider must be
     * set before the first favourites arrive, because the adapter is built with it.
     */
    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            SingletonComponentImpl appComponent = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            this.settingsStore = (BlockFilterPreferences) appComponent.blockFilterPreferencesProvider.get();
            this.permissionChecker = (PermissionChecker) appComponent.permissionCheckerProvider.get();
            this.eventBus = (EventBus) appComponent.eventBusProvider.get();
            this.contactService = (ContactService) appComponent.contactServiceProvider.get();
            this.dataAdapter = (AnalyticsHolder) appComponent.analyticsHolderProvider.get();
            this.dialogState = (ExplanationScreenManager) appComponent.explanationScreenManagerProvider.get();
            this.numberDataProvider = (NumberDataProvider) appComponent.numberDataProviderProvider.get();
        }
    }
}
