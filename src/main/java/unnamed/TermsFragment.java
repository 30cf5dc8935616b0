/*
 * Last tour page, wired for Hilt injection by hand. Attaching creates a component context wrapper
 * and injects dependencies once from the singleton component. onCreateView binds the layout's
 * required children or throws, and setUpContent fills the explanation card and two underlined
 * links. Confirming stores acceptance in preferences, schedules spam list updates, logs an
 * analytics event and completes the page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.worker.SpamListUpdateScheduleWorker;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * This Fragment shows the disclaimer and the Terms and Privacy page
 * at the end of the tour.
 */
public class TermsFragment extends BaseFragment implements GeneratedComponentManager {

    public static final int TERMS_PAGE_INDEX = 0;

    public ContextWrapper componentContext;
    /**
     * Volatile, paired with the lock below, so that the manager is created only once.
     */
    public volatile FragmentComponentManager componentManager;
    public TermsPageBinding binding;
    public BlockFilterPreferences preferences;
    public AnalyticsHolder analyticsHolder;
    public RemoteConfigDefaults workScheduler;
    /**
     * Set from the base context on first wrapper creation. When true, getContext skips its null
     * check.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check makes later calls fast, and the second check
        // inside the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so null is returned. Otherwise the lazily
        // created component wrapper is returned, not the base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public String getName() {
        // This name is what completePage reports through onPageCompleted.
        return "h34";
    }

    @Override
    public final void completePage() {
        onPageCompleted(getName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A wrapper left from an earlier attach must belong to the same activity. Otherwise the
        // check fails, because the fragment must not be retained across activities.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectDependencies();
    }

    public void injectDependencies() {
        // Both onAttach overloads call this method. The flag makes injection run only once per
        // instance.
        if (!injected) {
            injected = true;
            Object injector = generatedComponent();
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            SingletonComponentImpl parentComponent = component.singletonComponent;
            // Each dependency comes from a provider on the singleton component behind this
            // fragment's component.
            eventBus = parentComponent.eventBusProvider.get();
            explanationScreenManager = parentComponent.explanationScreenManagerProvider.get();
            preferences = parentComponent.blockFilterPreferencesProvider.get();
            analyticsHolder = parentComponent.analyticsHolderProvider.get();
            workScheduler = parentComponent.remoteConfigDefaultsProvider.get();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tour_page_terms, container, false);
        // id always names the child being looked up, so the exception names the first missing one;
        // for example, a missing terms_and_privacy leaves id set to R.id.terms_and_privacy.
        int id = R.id.explanation_fragment;
        View fragment = ViewBindings.findChildViewById(view, R.id.explanation_fragment);
        if (fragment != null) {
            ButtonDialogBinding explanationView = ButtonDialogBinding.bind(fragment);
            id = R.id.terms_and_privacy;
            View termsAndPrivacy = ViewBindings.findChildViewById(view, R.id.terms_and_privacy);
            if (termsAndPrivacy != null) {
                LinksBinding termsAndPrivacyView = LinksBinding.bind(termsAndPrivacy);
                id = R.id.tour_padding_top;
                View tourPaddingTop = ViewBindings.findChildViewById(view, R.id.tour_padding_top);
                if (tourPaddingTop != null) {
                    RelativeLayout rootView = (RelativeLayout) view;
                    binding = new TermsPageBinding(rootView, explanationView, termsAndPrivacyView, tourPaddingTop);
                    explanationBinding = explanationView;
                    return rootView;
                }
            }
        }
        // Reached only when a required child view is missing; the method then throws.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both bindings are cleared so the fragment holds no views after its view is gone.
        // setUpContent dereferences them and so needs a live view.
        explanationBinding = null;
        binding = null;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the component wrapper means inflated views get the injection-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void setUpContent() {
        // Uses the bindings created in onCreateView.
        explanationBinding.title.setVisibility(View.GONE);
        explanationBinding.caption.setText(getString(R.string.tour_disclaimer));
        explanationBinding.caption.setVisibility(View.VISIBLE);
        ((ImageView) explanationBinding.image).setImageResource(R.drawable.man_dse);
        explanationBinding.message.setVisibility(View.GONE);
        ((Button) explanationBinding.positiveButton).setText(getString(R.string.terms_accept));

        ((LinksBinding) binding.termsAndPrivacy).primaryLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((LinksBinding) binding.termsAndPrivacy).primaryLink.setOnClickListener(new LegalLinkClickListener(this, 0));
        ((LinksBinding) binding.termsAndPrivacy).secondaryLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((LinksBinding) binding.termsAndPrivacy).secondaryLink.setOnClickListener(new LegalLinkClickListener(this, 1));
    }

    /**
     * This method marks the terms as accepted and the tour as finished.
     */
    @Override
    public final void onConfirm() {
        // putInt takes the value first: 1 is stored under "agreedTermsId".
        preferences.putInt(1, "agreedTermsId");
        preferences.putBoolean("tourFinished", true);

        // getContext here returns the component wrapper, not the raw activity context.
        SpamListUpdateScheduleWorker.scheduleUpdates(getContext(), preferences, workScheduler);
        analyticsHolder.tracker.logEvent(EventName.TOUR, AnalyticsEvent.TERMS_ACCEPTED);
        completePage();
    }

    // Creates the component context wrapper once, on first use.
    public final void initComponentContext() {
        // Only the first call does anything. Later calls keep the first wrapper and flag, even
        // after another attach.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // Same sequence as the Activity overload but without the activity check; the injected flag
        // keeps a second call from injecting again.
        super.onAttach(context);
        initComponentContext();
        injectDependencies();
    }

}
