/*
 * Shows the always-active page of an explanation flow, identified as "s8". setUpContent fills the
 * shared explanation binding with its title, caption, battery-optimization image, message and
 * button texts. Confirming posts RequestEvent(333) on the event bus and records "s8" as skipped,
 * and completePage records it and reports the page done. The rest wires the fragment into Hilt: a
 * component manager is created lazily, the context is wrapped once, and onAttach injects the event
 * bus and screen manager from the singleton component once, before any page callback can use them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.evlavo.kontaktkarte.dialer.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public class AlwaysActiveFragment extends BaseFragment implements GeneratedComponentManager {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Created lazily by generatedComponent; volatile so the unlocked null check there sees a fully
     * published instance.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Set in ensureContext; when true, getContext keeps returning the wrapper even while the
     * fragment's own context is null.
     */
    public boolean isContextInjected = false;
    public final Object componentLock = new Object();
    public boolean isInjected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null check under componentLock ensures only one
        // manager is created when threads race.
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
    public final Context getContext() {
        // With no base context and the flag unset there is nothing to wrap, so null is returned
        // and no wrapper is created.
        if (super.getContext() == null && !isContextInjected) return null;
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final String getName() {
        return "s8";
    }

    @Override
    public final void completePage() {
        explanationScreenManager.skippedScreens.add("s8");
        onPageCompleted("s8");
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = contextWrapper;
        // Fails if a wrapper from an earlier attach belongs to a different activity; attaching
        // again to the same activity passes.
        Preconditions.checkState(fragmentContextWrapper == null
                || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a Hilt wrapper context tied to this fragment
        // instead of the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onConfirm() {
        eventBus.post(new RequestEvent(333));
        explanationScreenManager.skippedScreens.add("s8");
    }

    @Override
    public final void setUpContent() {
        explanationBinding.title.setText(R.string.always_active_headline);
        explanationBinding.caption.setText(R.string.always_active_caption);
        explanationBinding.caption.setVisibility(View.VISIBLE);

        ((ImageView) explanationBinding.image).setImageResource(R.drawable.battery_optimization);
        explanationBinding.message.setText(R.string.always_active_message);

        ((Button) explanationBinding.positiveButton).setText(getString(R.string.always_active_positive_btn));
        setNegativeButtonText(R.string.always_active_negative_btn);
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            isContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!isInjected) {
            // Both onAttach overloads call this, and the flag turns every call after the first
            // into a no-op.
            isInjected = true;
            SingletonComponentImpl component = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            eventBus = component.eventBusProvider.get();
            explanationScreenManager = (ExplanationScreenManager) component.explanationScreenManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }
}
