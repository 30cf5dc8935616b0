/*
 * Button view extending BaseCallInterceptorButton. On its first onFinishInflate it inflates
 * call_interceptor_btn into itself and fires its own OnViewChangedNotifier. The notifier calls
 * onViewChanged, which binds the inner Button and then runs initViews. Because the notifier link
 * is made in the constructor, the binding only happens after inflation.
 */
package com.evlavo.kontaktkarte.dialer.view.interceptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import interceptorview.BaseCallInterceptorButton;

public final class CallInterceptorButton_
        extends BaseCallInterceptorButton
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CallInterceptorButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * Registers the button with this instance's notifier, then puts the previously current
     * notifier back.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.button = (Button) hasViews.internalFindViewById(R.id.button);
        initViews();
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating a second copy of the layout.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.call_interceptor_btn, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
