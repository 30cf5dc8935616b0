/*
 * Checkbox setting row that inflates check_box_layout into itself and binds its checkbox, title
 * and summary views. Construction creates a SpammerBlockController and fetches the preference
 * store and contact search settings, all before inflation. It also registers the view on its own
 * notifier. onFinishInflate inflates once and fires that notifier, which assigns the three view
 * fields in onViewChanged. Unlike some sibling views, nothing further runs after binding.
 */
package com.evlavo.kontaktkarte.dialer.view.blocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.ContactSearchSettings;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.SpammerBlockController;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlockSpammersLayout_
        extends CheckBoxSettingLayout
        implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate is invoked more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BlockSpammersLayout_(Context context) {
        super(context);
        init();
    }

    public BlockSpammersLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlockSpammersLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is looked up with framework ids, so it must use android.R.id.checkbox,
            // title and summary.
            inflate(getContext(), R.layout.check_box_layout, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The caller's notifier is restored at the end, so only registration is tied to this
        // view's own notifier.
        OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(notifier);
        // A new controller is created for each view instance, unlike the two shared getInstance
        // lookups below.
        spammerBlockController = new SpammerBlockController(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        preferenceStore = PreferenceStore.getInstance(getContext());
        contactSearchSettings = ContactSearchSettings.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(contextHolder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if the inflated layout lacks the matching framework id.
        checkBox = (CheckBox) hasViews.internalFindViewById(android.R.id.checkbox);
        titleView = (TextView) hasViews.internalFindViewById(android.R.id.title);
        summaryView = (TextView) hasViews.internalFindViewById(android.R.id.summary);
    }

}
