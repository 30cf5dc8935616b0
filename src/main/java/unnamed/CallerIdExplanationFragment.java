package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;

import com.evlavo.kontaktkarte.dialer.R;

public class CallerIdExplanationFragment extends BaseFragment implements ComponentHolder {
    public static final int INITIAL_STATE = 0;
    public FragmentContextWrapper hiltContext;
    public volatile FragmentComponentManager componentManager;
    public BlockFilterPreferences preferences;
    public AnalyticsHolder tourLogger;
    public PermissionChecker permissionChecker;
    public boolean contextReady = false;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object component() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager,
        // and the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.component();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextReady was set; after that it always
        // returns the wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return RoleChecker.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final String getName() {
        return "ky";
    }

    /**
     * Stores the flag so this screen is not offered again, then completes under the same "ky" name
     * that getName returns.
     */
    @Override
    public final void hideExplanation() {
        this.preferences.putBooleanPref("showExplanationScreenCallerIdPermissions", false);
        complete("ky");
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContext;
        // Passes on the first attach or a re-attach to the same activity; a different activity
        // fails the check.
        boolean z = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        CategoryFormatter.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both onAttach overloads run these two steps, and each step does nothing after its first
        // run.
        ensureComponentContext();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the fragment's wrapped context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void startCallerIdPermissions() {
        this.tourLogger.trackLaunch(LaunchSource.TOUR);
        // The activity must implement PermissionHost, or this throws a ClassCastException.
        this.permissionChecker.requestPermission(getActivity(), PermissionType.CALLER_ID, ((PermissionHost) getActivity()).permissionLauncher());
    }

    @Override
    public final void setupViews() {
        this.binding.title.setText(R.string.explanation_screen_caller_id_permissions_title);
        this.binding.caption.setText(R.string.explanation_screen_caller_id_permissions_caption);
        // 0 is View.VISIBLE.
        this.binding.caption.setVisibility(0);
        ((ImageView) this.binding.image).setImageResource(R.drawable.caller_id_permissions);
        this.binding.message.setText(R.string.explanation_screen_caller_id_permissions_message);
        ((Button) this.binding.primaryButton).setText(getString(R.string.missing_permission_hint_button_grant_permission));
        setSecondaryButtonText(R.string.missing_permission_hint_button_not_now);
    }

    public final void ensureComponentContext() {
        if (this.hiltContext == null) {
            // The wrapper is built once; contextReady is fixed at the same moment.
            this.hiltContext = new FragmentContextWrapper(super.getContext(), this);
            this.contextReady = ViewFinder.isContextFixEnabled(super.getContext());
        }
    }

    public final void injectDependencies() {
        // The injected flag keeps a second onAttach from injecting again.
        if (!this.injected) {
            this.injected = true;
            ApplicationComponent applicationComponent = ((FragmentEntryPoint) ((EntryPointHolder) component())).singletonComponent;
            this.eventBus = (EventBus) applicationComponent.eventBusProvider.get();
            this.screenTracker = (ScreenTracker) applicationComponent.screenTrackerProvider.get();
            this.preferences = (BlockFilterPreferences) applicationComponent.preferencesProvider.get();
            this.tourLogger = (AnalyticsHolder) applicationComponent.analyticsProvider.get();
            this.permissionChecker = (PermissionChecker) applicationComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectDependencies();
    }
}
