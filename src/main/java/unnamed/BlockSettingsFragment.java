/*
 * Supplies the main screen's block-settings page to its preference base class (the preference XML,
 * the block controller and a binding per key) and wires Hilt injection into it by hand. The
 * component manager is created lazily under a lock. The fragment's context is wrapped once so that
 * lookups resolve through this fragment's component. The first attach pulls every dependency from
 * the singleton component into the base class fields. Attach must run before those fields are
 * read, and injection happens at most once per instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evlavo.kontaktkarte.dialer.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen's block-settings page (pager page 0): the block switches and permission rows of
 * BlockPreferenceFragment (xml/block_settings), for BlockController.MAIN.
 */
public class BlockSettingsFragment extends BlockPreferenceFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first generatedComponent call; volatile so the double-checked locking below
     * never hands out a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper wrappedContext;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the framework context has become null.
     */
    public boolean contextReady;
    /**
     * Guards injectDependencies so that both onAttach overloads, or repeated attaches, resolve the
     * providers only once.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    @Override
    public final int getPreferenceResId() {
        return R.xml.block_settings;
    }

    @Override
    public final BlockController getBlockController() {
        return BlockController.MAIN;
    }

    @Override
    public final PreferenceBinding getPreferenceBinding(String key) {
        // A fresh spec is built for every key, so bindings for different preferences never share a
        // spec object.
        BindingSpec spec = new BindingSpec(5);
        spec.key = key;
        return new PreferenceBinding(spec);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock on every call after the first; the inner check stops two
        // racing threads from each creating a manager.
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
    public final Context getContext() {
        // Returns null only when the framework context is gone and the fix flag is off; otherwise
        // the wrapper is returned, built on demand.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.wrappedContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply the ViewModels this fragment requests.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity fails this check, because the wrapper was built
        // from the first one.
        Preconditions.checkState(this.wrappedContext == null || FragmentComponentManager.findActivity(this.wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapped context so that views it inflates can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once, from the context seen at the first attach.
        if (this.wrappedContext == null) {
            this.wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            // The cast assumes generatedComponent returns a FragmentComponentImpl; every
            // dependency is then read from its singleton component.
            SingletonComponentImpl component = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            this.blockSettings = (BlockFilterPreferences) component.blockFilterPreferencesProvider.get();
            this.eventBus = (EventBus) component.eventBusProvider.get();
            this.permissionChecker = (PermissionChecker) component.permissionCheckerProvider.get();
            this.dialerServices = (AnalyticsHolder) component.adConfigProvider.get();
            this.callFilterStore = component.callFilterStore();
            this.notificationStatus = (NotificationStatus) component.notificationStatusProvider.get();
            this.dialerPreferences = (RemoteConfigDefaults) component.remoteConfigDefaultsProvider.get();
        }
    }
}
