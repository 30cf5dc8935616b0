/*
 * Checkbox row that inflates check_box_layout into itself and binds its checkbox, title and
 * summary views through framework ids. Each constructor registers the view on its private
 * notifier. onFinishInflate inflates once and fires that notifier, which makes onViewChanged
 * assign the three fields. No other setup happens, so the fields stay null until inflation ends.
 */
package com.evlavo.kontaktkarte.dialer.view.blocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomCheckBoxLayout_
        extends CheckBoxItemLayout
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and bound at most once per view.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CustomCheckBoxLayout_(Context context) {
        super(context);
        init();
    }

    public CustomCheckBoxLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCheckBoxLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating into this makes the layout's views direct children of the row.
            inflate(getContext(), R.layout.check_box_layout, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The current notifier is swapped in only for registration, then the caller's is restored.
        OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(contextHolder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Uses android.R ids, so each field is null if the layout omits that id.
        checkBox = (CheckBox) hasViews.internalFindViewById(android.R.id.checkbox);
        titleView = (TextView) hasViews.internalFindViewById(android.R.id.title);
        summaryView = (TextView) hasViews.internalFindViewById(android.R.id.summary);
    }

}
