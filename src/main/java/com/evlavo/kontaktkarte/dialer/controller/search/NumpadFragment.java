package com.evlavo.kontaktkarte.dialer.controller.search;

import android.app.Activity;
import android.content.Context;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.AnalyticsHolder;
import unnamed.ActionClickListener;
import unnamed.BackspaceLongClickListener;
import unnamed.BackStackPopper;
import unnamed.BlockFilterPreferences;
import unnamed.CategoryFormatter;
import unnamed.ClickListener;
import unnamed.ContextHelper;
import unnamed.ErrorReporter;
import unnamed.FragmentComponent;
import unnamed.FragmentComponentManager;
import unnamed.FragmentContextWrapper;
import unnamed.GeneratedComponentManager;
import unnamed.HideAnimatorListener;
import unnamed.KeyAdapter;
import unnamed.NumberInputFilter;
import unnamed.NumberTextWatcher;
import unnamed.NumpadBinding;
import unnamed.NumpadFragmentInjector;
import unnamed.AppComponent;
import unnamed.RoleChecker;
import unnamed.SearchActivityHolder;
import unnamed.ViewFinder;
import unnamed.ViewModelFactory;

/**
 * Fragment containing the numpad and the field for the number.
 * Is used by {@link SearchActivity}.
 */
public class NumpadFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the view exists.
     */
    public NumpadBinding binding;

    /**
     * onHiddenChanged does nothing while this is null.
     */
    public SearchActivityHolder activityHolder;

    public AnalyticsHolder analytics;

    public BlockFilterPreferences settings;

    public Vibrator vibrator;

    public ToneGenerator toneGenerator;

    public FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean hasBaseContext;
    public final Object componentLock;
    public boolean injectionStarted;

    public NumpadFragment() {
        hasBaseContext = false;
        componentLock = new Object();
        injectionStarted = false;
    }

    /**
     * Double-checked locking on the volatile field creates the component manager once, even with
     * concurrent callers.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only before attachment when no wrapper-based base context was recorded.
        // Otherwise callers get the component wrapper, not the raw context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return RoleChecker.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built once around the first base context. Later attachments reuse it, which
     * is why onAttach(Activity) insists on the same context.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            hasBaseContext = ViewFinder.isBaseContextWrapper(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectDependencies();
    }

    /**
     * Both onAttach overloads call this; the flag makes injection happen only once per instance.
     * Injection fails if the vibrator service is unavailable.
     */
    public final void injectDependencies() {
        if (!injectionStarted) {
            injectionStarted = true;
            AppComponent appComponent = ((FragmentComponent) (NumpadFragmentInjector) generatedComponent()).singletonComponent;
            analytics = (AnalyticsHolder) appComponent.analyticsProvider.get();
            settings = (BlockFilterPreferences) appComponent.preferencesProvider.get();
            Vibrator vibrator = (Vibrator) appComponent.contextModule.context.getSystemService("vibrator");
            ContextHelper.requireNonNull(vibrator);
            this.vibrator = vibrator;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // A second attachment to a different activity fails the check, because the wrapper is
        // still bound to the first one.
        if (componentContext == null || FragmentComponentManager.unwrap(componentContext) == activity)
            sameContext = true;
        else
            sameContext = false;
        CategoryFormatter.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the component wrapper as their context.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }


    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (activityHolder != null) {
            SearchActivity searchActivity = (SearchActivity) activityHolder.activity;
            // When hidden with an empty search field, the fragment manager is also handed a
            // BackStackPopper, and the action button switches to the numpad icon.
            if (hidden) {
                searchActivity.isNumpadHidden = true;
                searchActivity.onNumpadHidden();
                if (searchActivity.binding.searchField.getText().length() == 0) {
                    FragmentManager fragmentManager = searchActivity.o();
                    fragmentManager.v(new BackStackPopper(fragmentManager, -1, 0), false);
                }
                ImageView animationAction = searchActivity.binding.actionButton;
                animationAction.setImageResource(R.drawable.ic_sys_android_numpad);
                animationAction.setOnClickListener(new ActionClickListener(searchActivity, 3));
            } else {
                searchActivity.isNumpadHidden = false;
                LinearLayout numpadLinearLayout = searchActivity.binding.numpadContainer;
                numpadLinearLayout.setAlpha(1f);
                numpadLinearLayout.animate().alpha(0f);
                EditText number = searchActivity.binding.searchBar;
                number.setTranslationY(0);
                ImageView shadowImageView = searchActivity.binding.shadow;
                shadowImageView.setVisibility(View.GONE);
                // The distance is the container height at this moment; before layout it is 0 and
                // the bar does not move.
                number.animate().translationY(-searchActivity.binding.numpadContainer.getHeight()).setListener(new HideAnimatorListener(searchActivity, 9));
                ImageView animationAction = searchActivity.binding.actionButton;
                animationAction.setImageResource(R.drawable.ic_phone);
                animationAction.setOnClickListener(new ActionClickListener(searchActivity, 0));
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        GridView keyPadGridView = (GridView) binding.keyGrid;
        keyPadGridView.setAdapter(new KeyAdapter(this));
        EditText number = (EditText) binding.number;
        number.setText("");
        // Input type 1 is InputType.TYPE_CLASS_TEXT. Set raw so the key listener stays unchanged.
        // Digits come from the grid, since focus never shows the soft keyboard, while the text
        // remains selectable.
        number.setRawInputType(1);
        number.setTextIsSelectable(true);
        number.setShowSoftInputOnFocus(false);
        number.addTextChangedListener(new NumberTextWatcher(this, 3));
        Editable numberTextEditable = number.getEditableText();
        // The filter sits on the Editable, so all later edits, including pastes and programmatic
        // inserts, pass through NumberInputFilter. The earlier setText("") ran before it.
        numberTextEditable.setFilters(new InputFilter[]{new NumberInputFilter()});
        ImageView backspace = (ImageView) binding.backspace;
        backspace.setOnClickListener(new ClickListener(this, 14));
        backspace.setOnLongClickListener(new BackspaceLongClickListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // i always holds the id currently being checked, so a failure names the first missing
        // view. For example, a layout without key_grid reports key_grid. The root must be a
        // LinearLayout, and shadow must exist even though the binding does not keep it.
        View inflate = layoutInflater.inflate(R.layout.numpad, viewGroup, false);
        int i = R.id.backspace;
        ImageView backspace = (ImageView) ViewFinder.findView(inflate, R.id.backspace);
        if (backspace != null) {
            i = R.id.key_grid;
            GridView keyPadGridView = (GridView) ViewFinder.findView(inflate, R.id.key_grid);
            if (keyPadGridView != null) {
                i = R.id.number;
                EditText number = (EditText) ViewFinder.findView(inflate, R.id.number);
                if (number != null) {
                    i = R.id.shadow;
                    if (((ImageView) ViewFinder.findView(inflate, R.id.shadow)) != null) {
                        LinearLayout root = (LinearLayout) inflate;
                        binding = new NumpadBinding(root, backspace, keyPadGridView, number);
                        return root;
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references after the view is destroyed. Nothing may use binding until the
        // next onCreateView.
        binding = null;
    }
}
