/*
 * Extends CallerTypeSelector to supply its input method service and child views through the
 * AndroidAnnotations notifier pattern. The constructor registers this view as a listener on its
 * own OnViewChangedNotifier and fetches the input method manager. The first onFinishInflate call
 * inflates the caller_type_selector layout into this view and fires the notifier. The listener
 * then looks up the selection group, hint and icon. Those three view fields stay unset until that
 * first inflate, so the parent must not use them earlier.
 */
package com.evlavo.kontaktkarte.dialer.slideshow.fragments.views.content.onepager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import onepager.CallerTypeSelector;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallerTypeSelector_ extends CallerTypeSelector implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CallerTypeSelector_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    private void inject() {
        // Makes this view's notifier the current one, so the registration on the next line
        // attaches here rather than to an outer view. The previous notifier is restored
        // afterwards, so any injection already in progress is left as it was.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service is looked up once per instance, at construction, before any layout exists.
        inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        callerTypeSelection = (ViewGroup) finder.internalFindViewById(R.id.caller_type_selection);
        hint = (TextView) finder.internalFindViewById(R.id.caller_type_selection_hint);
        icon = (ImageView) finder.internalFindViewById(R.id.caller_type_selection_icon);
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated a second time if onFinishInflate is called
        // again. Super still runs on every call, after the child views are bound.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.caller_type_selector, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
