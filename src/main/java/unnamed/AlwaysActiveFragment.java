package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evlavo.kontaktkarte.dialer.R;

public class AlwaysActiveFragment extends BaseFragment implements GeneratedComponentManager, ComponentHolder {

    public static final int DEFAULT_INDEX = 0;
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper contextWrapper;
    public boolean isContextInjected = false;
    public final Object componentLock = new Object();
    public boolean isInjected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile, so other threads see the manager fully
        // built.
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
        // Before attach the base context is null, and null is returned unless isContextInjected is
        // already set.
        if (super.getContext() == null && !isContextInjected) return null;
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return RoleChecker.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final String getName() {
        return "s8";
    }

    @Override
    public final void trackScreenView() {
        // The screen name must match getName(), which returns "s8".
        explanationScreenManager.skippedScreens.add("s8");
        markScreen("s8");
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = contextWrapper;
        // The wrapper is kept across attaches, so a later attach must come from the same activity
        // as the one it wraps.
        CategoryFormatter.checkState(fragmentContextWrapper == null
                || FragmentComponentManager.unwrap(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context must exist before injection, because injectOnce() runs after it in both
        // onAttach overloads.
        ensureContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the fragment's wrapped context, not the bare activity context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void trackScreenResume() {
        eventBus.post(new ScreenEvent(333));
        explanationScreenManager.skippedScreens.add("s8");
    }

    @Override
    public final void bindViews() {
        binding.headline.setText(R.string.always_active_headline);
        binding.caption.setText(R.string.always_active_caption);
        binding.caption.setVisibility(View.VISIBLE);

        ((ImageView) binding.icon).setImageResource(R.drawable.battery_optimization);
        binding.message.setText(R.string.always_active_message);

        ((Button) binding.positiveButton).setText(getString(R.string.always_active_positive_btn));
        setNegativeButtonText(R.string.always_active_negative_btn);
    }

    public final void ensureContext() {
        // The wrapper is built only once, and later attaches reuse it.
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = new FragmentContextWrapper(base, this);
            isContextInjected = ViewFinder.isRightToLeft(super.getContext());
        }
    }

    public final void injectOnce() {
        // The flag is set before the providers are read, so injection is not repeated when both
        // onAttach overloads run, even if a get() throws.
        if (!isInjected) {
            isInjected = true;
            AppComponentImpl component = ((FragmentEntryPoint) (AlwaysActiveFragmentInjector) generatedComponent()).component;
            eventBus = (ScreenEventBus) component.eventBusProvider.get();
            explanationScreenManager = (ExplanationScreenManager) component.explanationScreenManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same order as the Activity overload: context first, then injection.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }
}
