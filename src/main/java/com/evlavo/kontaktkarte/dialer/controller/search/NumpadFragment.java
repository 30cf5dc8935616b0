/*
 * Hosts the dial pad. It inflates a layout with a backspace key, key grid, number field and
 * shadow, checks that each view exists and keeps them in a binding until the view is destroyed. A
 * context wrapper and fragment component are created lazily on attach, after which analytics,
 * settings and a vibrator are taken once from the singleton component. With the view in place, the
 * number field opens no soft keyboard and filters and watches its input, and a DTMF tone generator
 * lives as long as the view. Hide and show changes drive the SearchActivity's search bar, numpad
 * container and action button through activityHolder.
 */
package com.evlavo.kontaktkarte.dialer.controller.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import unnamed.AnalyticsHolder;
import unnamed.BackspaceLongClickListener;
import unnamed.BlockFilterPreferences;
import unnamed.FragmentComponentImpl;
import unnamed.HideAnimatorListener;
import unnamed.KeyAdapter;
import unnamed.NumberInputFilter;
import unnamed.NumberTextWatcher;
import unnamed.NumpadBinding;
import unnamed.NumpadClickListener;
import unnamed.SearchActionClickListener;
import unnamed.SearchActivityHolder;
import unnamed.SingletonComponentImpl;

/**
 * Fragment containing the numpad and the field for the number.
 * Is used by {@link SearchActivity}.
 */
public class NumpadFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public NumpadBinding binding;

    /**
     * While this is null, visibility changes do nothing beyond the superclass call.
     */
    public SearchActivityHolder activityHolder;

    public AnalyticsHolder analytics;

    public BlockFilterPreferences settings;

    public Vibrator vibrator;

    /**
     * Created in onViewCreated and released in onDestroyView, so it exists only while the view
     * does.
     */
    public ToneGenerator toneGenerator;

    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Result of the Hilt get-context-fix flag check; while true, getContext keeps returning the
     * wrapper even after the fragment loses its host context.
     */
    public boolean hasBaseContext;
    public final Object componentLock;
    /**
     * It is set before the fields are filled, so the two onAttach overloads, which both call
     * injectDependencies, inject only once.
     */
    public boolean injectionStarted;

    public NumpadFragment() {
        hasBaseContext = false;
        componentLock = new Object();
        injectionStarted = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation guarded by componentLock; componentManager is volatile so the
        // unlocked check sees a finished instance.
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
        // With no host context, null is returned unless the fix is disabled, in which case the
        // wrapper made earlier is returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            // Both values come from the host context at first attach and are never refreshed
            // afterwards.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectDependencies();
    }

    public final void injectDependencies() {
        if (!injectionStarted) {
            injectionStarted = true;
            SingletonComponentImpl appComponent = ((FragmentComponentImpl) generatedComponent()).singletonComponent;
            analytics = appComponent.analyticsHolderProvider.get();
            settings = appComponent.blockFilterPreferencesProvider.get();
            // The vibrator is the system service of the singleton component's context and is
            // checked to be non-null before it is stored.
            Vibrator vibrator = (Vibrator) appComponent.contextProvider.get().getSystemService("vibrator");
            dagger.internal.Preconditions.checkNotNullFromProvides(vibrator);
            this.vibrator = vibrator;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // A repeated attach is accepted only if the existing wrapper resolves to the same
        // activity; a retained fragment re-attached to a new activity fails the state check.
        if (componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity)
            sameContext = true;
        else
            sameContext = false;
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a component-aware wrapper, so views inflated for this
        // fragment get the Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }


    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (activityHolder != null) {
            // The cast requires the held activity to be a SearchActivity.
            SearchActivity searchActivity = (SearchActivity) activityHolder.activity;
            // When hidden with an empty search field, the back stack is also popped, and the action
            // button switches to the numpad icon.
            if (hidden) {
                searchActivity.isNumpadHidden = true;
                searchActivity.onNumpadHidden();
                if (searchActivity.binding.searchField.getText().length() == 0) {
                    FragmentManager fragmentManager = searchActivity.getSupportFragmentManager();
                    fragmentManager.popBackStack();
                }
                ImageView animationAction = searchActivity.binding.actionButton;
                animationAction.setImageResource(R.drawable.ic_sys_android_numpad);
                animationAction.setOnClickListener(new SearchActionClickListener(searchActivity, 3));
            } else {
                // On show, the activity's numpad container fades from opaque to transparent and
                // the search bar slides up by the container's height, with HideAnimatorListener on
                // the slide; the shadow is hidden and the action button gets the phone icon.
                searchActivity.isNumpadHidden = false;
                LinearLayout numpadLinearLayout = searchActivity.binding.numpadContainer;
                numpadLinearLayout.setAlpha(1f);
                numpadLinearLayout.animate().alpha(0f);
                EditText number = searchActivity.binding.searchBar;
                number.setTranslationY(0);
                ImageView shadowImageView = searchActivity.binding.shadow;
                shadowImageView.setVisibility(View.GONE);
                number.animate().translationY(-searchActivity.binding.numpadContainer.getHeight()).setListener(new HideAnimatorListener(searchActivity, 9));
                ImageView animationAction = searchActivity.binding.actionButton;
                animationAction.setImageResource(R.drawable.ic_phone);
                animationAction.setOnClickListener(new SearchActionClickListener(searchActivity, 0));
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A new generator is made for each view and released in onDestroyView.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
        GridView keyPadGridView = (GridView) binding.keyGrid;
        keyPadGridView.setAdapter(new KeyAdapter(this));
        EditText number = (EditText) binding.number;
        // The field is cleared before the watcher and filter are added, so this reset reaches
        // neither of them.
        number.setText("");
        number.setRawInputType(1);
        number.setTextIsSelectable(true);
        // Focus never opens the soft keyboard, so digits come from the key grid, while the text
        // can still be selected.
        number.setShowSoftInputOnFocus(false);
        number.addTextChangedListener(new NumberTextWatcher(this, 3));
        Editable numberTextEditable = number.getEditableText();
        // The filter is set on the editable after the initial empty text, so only later edits pass
        // through NumberInputFilter.
        numberTextEditable.setFilters(new InputFilter[]{new NumberInputFilter()});
        ImageView backspace = (ImageView) binding.backspace;
        backspace.setOnClickListener(new NumpadClickListener(this, 14));
        // Backspace has separate handlers for a click and a long click.
        backspace.setOnLongClickListener(new BackspaceLongClickListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Required views are checked in order, and i holds the id of the one being checked, so the
        // exception names the first missing view; for example, if the grid is absent, the message
        // names key_grid.
        View inflate = layoutInflater.inflate(R.layout.numpad, viewGroup, false);
        int i = R.id.backspace;
        ImageView backspace = (ImageView) ViewBindings.findChildViewById(inflate, R.id.backspace);
        if (backspace != null) {
            i = R.id.key_grid;
            GridView keyPadGridView = (GridView) ViewBindings.findChildViewById(inflate, R.id.key_grid);
            if (keyPadGridView != null) {
                i = R.id.number;
                EditText number = (EditText) ViewBindings.findChildViewById(inflate, R.id.number);
                if (number != null) {
                    i = R.id.shadow;
                    // The shadow must exist but is not kept in the binding.
                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.shadow)) != null) {
                        LinearLayout root = (LinearLayout) inflate;
                        binding = new NumpadBinding(root, backspace, keyPadGridView, number);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed views.
        binding = null;
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
