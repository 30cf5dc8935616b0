/*
 * Check box cell extending BaseCheckBoxCell, built from the call_interceptor_check_box layout.
 * Inflating that layout on the first onFinishInflate fires this instance's OnViewChangedNotifier.
 * Its onViewChanged stores the check icon and action text views. This subclass sets no click
 * listeners and does not call initViews.
 */
package com.evlavo.kontaktkarte.dialer.view.interceptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import interceptorview.BaseCheckBoxCell;

public final class CheckBoxNotInterceptCall_
        extends BaseCheckBoxCell
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CheckBoxNotInterceptCall_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * Attaches the cell to its own notifier, then restores whichever notifier was current before.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only stores the two views; either field stays null if the layout lacks its id.
        this.checkIcon = (ImageView) hasViews.internalFindViewById(R.id.check_icon);
        this.actionView = (TextView) hasViews.internalFindViewById(R.id.action_view);
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Inflation and the notify happen only once, while super.onFinishInflate still runs on
        // each call.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.call_interceptor_check_box, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
