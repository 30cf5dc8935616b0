/*
 * Shows an explanation page that asks for the caller ID permission, and sets up its own Hilt
 * dependencies when attached. Both onAttach overloads build the Hilt context wrapper. They also
 * inject the preferences, logger and permission checker, along with the event bus and explanation
 * screen manager inherited from the base class. setUpContent fills the shared explanation layout
 * with caller ID texts. onConfirm logs a tour event and requests the permission. completePage
 * turns off the preference behind this screen and then reports the page as done.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.evlavo.kontaktkarte.dialer.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public class CallerIdExplanationFragment extends BaseFragment implements GeneratedComponentManager {
    public static final int INITIAL_STATE = 0;
    public ContextWrapper hiltContext;
    /**
     * Volatile and created under lock with a second null check in generatedComponent, so
     * concurrent first calls create only one FragmentComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public BlockFilterPreferences preferences;
    public AnalyticsHolder tourLogger;
    public PermissionChecker permissionChecker;
    /**
     * Set when the wrapper is built; when true, getContext keeps returning the wrapper after the
     * base context is gone.
     */
    public boolean contextReady = false;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // Returns null before attach, and after detach unless contextReady was set.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels are created through Hilt's factory, which wraps the fragment's default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final String getName() {
        return "ky";
    }

    @Override
    public final void completePage() {
        // Turning this preference off keeps the screen from being shown again; the page is
        // reported done under the same name that getName returns.
        this.preferences.putBooleanPref("showExplanationScreenCallerIdPermissions", false);
        onPageCompleted("ky");
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.hiltContext;
        // A repeat attach passes only for the activity the existing wrapper was built on; any
        // other activity fails the state check.
        boolean z = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over the Hilt context wrapper so views inflated for this fragment
        // can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onConfirm() {
        // The request event is logged before the permission prompt is started.
        this.tourLogger.tracker.logEvent(EventName.TOUR, AnalyticsEvent.REQUESTED);
        // The activity must implement ActivityCallbacks, or this throws a ClassCastException.
        this.permissionChecker.requestPermission(getActivity(), AppPermission.CALLER_ID, ((ActivityCallbacks) getActivity()).getResultLauncher());
    }

    @Override
    public final void setUpContent() {
        this.explanationBinding.title.setText(R.string.explanation_screen_caller_id_permissions_title);
        this.explanationBinding.caption.setText(R.string.explanation_screen_caller_id_permissions_caption);
        // 0 is View.VISIBLE.
        this.explanationBinding.caption.setVisibility(0);
        ((ImageView) this.explanationBinding.image).setImageResource(R.drawable.caller_id_permissions);
        this.explanationBinding.message.setText(R.string.explanation_screen_caller_id_permissions_message);
        ((Button) this.explanationBinding.positiveButton).setText(getString(R.string.missing_permission_hint_button_grant_permission));
        setNegativeButtonText(R.string.missing_permission_hint_button_not_now);
    }

    public final void ensureComponentContext() {
        // Built only on the first call, so later base contexts never replace the first wrapper.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectDependencies() {
        // Called from both onAttach overloads; the flag stops the fields from being reassigned on
        // a second attach.
        if (!this.injected) {
            this.injected = true;
            SingletonComponentImpl applicationComponent = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            this.eventBus = applicationComponent.eventBusProvider.get();
            this.explanationScreenManager = applicationComponent.explanationScreenManagerProvider.get();
            this.preferences = applicationComponent.blockFilterPreferencesProvider.get();
            this.tourLogger = applicationComponent.adConfigProvider.get();
            this.permissionChecker = (PermissionChecker) applicationComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same setup as the Activity overload, but without the check that the activity is
        // unchanged.
        super.onAttach(context);
        ensureComponentContext();
        injectDependencies();
    }
}
