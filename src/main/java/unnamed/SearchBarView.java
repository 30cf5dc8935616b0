/*
 * A FrameLayout search bar that inflates its layout, binds the action button, back button and
 * query field, and attaches click and text listeners. It fetches the InputMethodManager through
 * the Hilt view component, which is created lazily on the first generatedComponent call.
 * updateActionButton switches the action icon between search and clear depending on whether a
 * string is empty. setActionButton skips the drawable reload when the mode has not changed.
 * setListener stores the SearchBarListener in a public field.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.SelectEntryActivity;
import com.evlavo.kontaktkarte.dialer.view.search.KeyboardListenerEditText;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public final class SearchBarView extends FrameLayout implements GeneratedComponentManager {
    public ActionButtonMode actionMode;
    public ViewComponentManager componentManager;
    public boolean injected;
    public SearchBarListener listener;
    public InputMethodManager inputMethodManager;
    public final SearchBarBinding binding;

    public SearchBarView(SelectEntryActivity selectEntryActivity) {
        super(selectEntryActivity);
        // Skipped in the layout editor preview. The injected flag records that the lookup has
        // already been done.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            // The singleton component's context provider supplies the Context used for the system
            // service lookup.
            this.inputMethodManager = (InputMethodManager) ((ViewComponentImpl) generatedComponent()).singletonComponent.contextProvider.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Inflated without attaching to this view and then added explicitly, so the layout root
        // becomes the view's first child.
        View view = LayoutInflater.from(selectEntryActivity).inflate(R.layout.contact_search_bar, this, false);
        addView(view);
        // missingId is moved ahead before each lookup, so it always names the first child that was
        // not found. For example, if btn_back is absent, the exception message carries btn_back's
        // resource name.
        int missingId = R.id.btn_action;
        ImageView actionButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_action);
        if (actionButton != null) {
            missingId = R.id.btn_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_back);
            if (backButton != null) {
                missingId = R.id.search_query;
                KeyboardListenerEditText queryText = (KeyboardListenerEditText) ViewBindings.findChildViewById(view, R.id.search_query);
                if (queryText != null) {
                    FrameLayout root = (FrameLayout) view;
                    this.binding = new SearchBarBinding(actionButton, backButton, queryText);
                    // The int argument tells the listener which control it serves: 0 for the back
                    // button and 1 for the action button.
                    backButton.setOnClickListener(new SearchBarClickListener(this, 0));
                    actionButton.setOnClickListener(new SearchBarClickListener(this, 1));
                    queryText.addTextChangedListener(new TextChangeWatcher(this, 1));
                    return;
                }
            }
        }
        // Any missing child aborts construction with a NullPointerException, so no instance exists
        // without a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * StringUtil.isEmpty decides the mode. For example, "" selects SEARCH, showing ic_search,
     * while "ab" selects CLEAR, showing ic_cross.
     */
    public static void updateActionButton(SearchBarView searchBarView, String str) {
        if (StringUtil.isEmpty(str)) {
            searchBarView.setActionButton(ActionButtonMode.SEARCH);
        } else {
            searchBarView.setActionButton(ActionButtonMode.CLEAR);
        }
    }

    private void setActionButton(ActionButtonMode mode) {
        // actionMode starts as null, so the first call always sets a drawable. Repeating the
        // current mode returns early.
        if (mode.equals(this.actionMode)) {
            return;
        }
        ImageView button = (ImageView) this.binding.primaryView;
        Context context = getContext();
        // Only SEARCH maps to ic_search; every other mode gets ic_cross.
        button.setImageDrawable(ContextCompat.getDrawable(context, ActionButtonMode.SEARCH.equals(mode) ? R.drawable.ic_search : R.drawable.ic_cross));
        this.actionMode = mode;
    }

    @Override
    public final Object generatedComponent() {
        // Created once and reused, so every call returns a component from the same manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public void setListener(SearchBarListener listener) {
        this.listener = listener;
    }
}
