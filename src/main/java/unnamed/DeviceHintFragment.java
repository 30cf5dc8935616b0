/*
 * Shows an explanation screen with a hint for the device's maker and a link to that maker's FAQ
 * page, and does its Hilt setup by hand. Both onAttach overloads first build one wrapped context
 * and then inject the event bus, the screen manager and the preferences, once each. setUpContent
 * and the button handlers read hintPrefs, so they depend on attach having run first. The
 * preference "deviceHintShownCount" is the shared state: completing the page adds one to it,
 * declining or a successful FAQ launch sets it to 2, and its value picks the label of the negative
 * button.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeviceHintFragment extends BaseFragment implements ExplanationScreen, GeneratedComponentManager {
    /**
     * Copied from the Hilt get-context-fix flag; when true, getContext keeps returning the wrapper
     * after the base context is gone.
     */
    public boolean contextInjected = false;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only by generatedComponent.
     */
    public final Object lock;
    /**
     * Guards injectFragment so the fields are set once, even though both onAttach overloads call
     * it.
     */
    public boolean injected;
    public BlockFilterPreferences hintPrefs;
    public ContextWrapper hiltContext;
    /**
     * Lowercase brand names that have a FAQ page; onConfirm lowercases Build.BRAND with
     * Locale.ROOT, so "Samsung" and "SAMSUNG" both match "samsung".
     */
    public static final List BRANDS_WITH_HINT = Arrays.asList(new String[]{"huawei", "samsung", "xiaomi"});

    public DeviceHintFragment() {
        lock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        boolean sameActivity = true;
        // Once a wrapper exists, attaching to a different activity fails the check below; a first
        // attach, with no wrapper yet, always passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        injectFragment();
    }

    public final void initHiltContext() {
        if (hiltContext == null) {
            // Created only once; later attaches reuse this wrapper, which is why
            // onAttach(Activity) compares activities.
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix flag false, a detached fragment reports null instead of
        // handing out the old wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initHiltContext();
        return hiltContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a Hilt-wrapped context instead of the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void completePage() {
        // A stored count of 0 becomes 1, so the next setUpContent shows the not-again label.
        hintPrefs.putIntPref(hintPrefs.getIntPref("deviceHintShownCount") + 1, "deviceHintShownCount");
        explanationScreenManager.skippedScreens.add("zr0");
        onPageCompleted("zr0");
    }

    @Override
    public final void onConfirm() {
        String brand = Build.BRAND;
        // Only the listed brands lead to a link; any other brand is just logged and the page stays
        // open.
        if (BRANDS_WITH_HINT.contains(brand.toLowerCase(Locale.ROOT))) {
            // The link is the FAQ base URL followed by the brand path, formatted with the
            // lowercase brand.
            Uri parse = Uri.parse(getString(R.string.faq_url) + getString(R.string.device_hint_faq_url, new Object[]{brand.toLowerCase(Locale.ROOT)}));
            Context context = getContext();
            ActivityLauncherCallback launcherCallback = new ActivityLauncherCallback(getActivity(), parse, this);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.setFlags(268435456);
            // Only a launch result of 1 sets the count to 2; any other result leaves the count and
            // the page unchanged.
            if (1 == DataConverters.launchIntent(intent, context, launcherCallback)) {
                hintPrefs.putIntPref(2, "deviceHintShownCount");
                return;
            }
            return;
        }
        DebugLog.i("Unknown Brand " + brand);
    }

    @Override
    public final void onSecondaryClick() {
        // The count is set to 2 and completePage then adds one, so it ends at 3.
        hintPrefs.putIntPref(2, "deviceHintShownCount");
        completePage();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // The component is cast to the fragment component to reach the singleton providers.
            SingletonComponentImpl holder = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            eventBus = holder.eventBusProvider.get();
            explanationScreenManager = holder.explanationScreenManagerProvider.get();
            hintPrefs = holder.blockFilterPreferencesProvider.get();
        }
    }

    @Override
    public final String getName() {
        return "zr0";
    }

    @Override
    public final void setUpContent() {
        explanationBinding.title.setText(getString(R.string.device_hint_headline));
        // The brand is lowercased and passed through StringUtil.capitalize before it is formatted
        // into the info text, which is then parsed as HTML.
        explanationBinding.message.setText(Html.fromHtml(String.format(getString(R.string.device_hint_info_text), new Object[]{StringUtil.capitalize(Build.BRAND.toLowerCase(Locale.ROOT))}), 0));
        ((ImageView) explanationBinding.image).setImageResource(R.drawable.device_hint);
        ((Button) explanationBinding.positiveButton).setText(getString(R.string.device_hint_accept_btn));
        // A count of 1 or more, reached by an earlier completion, a decline or a successful
        // launch, shows the not-again label; 0 shows remind-me.
        setNegativeButtonText(hintPrefs.getIntPref("deviceHintShownCount") >= 1 ? R.string.btn_not_again : R.string.btn_remind_me);
    }
}
