/*
 * Subclass of PurchaseSelfHandlerAdView that gives it a fresh AppPreferences_ object during
 * construction. It inflates no layout and binds no child views. Its registry has no listeners
 * added here, so the notification in onFinishInflate only marks setup as done before the parent's
 * own onFinishInflate runs.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.controller.AppPreferences_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseSelfHandlerAdView_
        extends PurchaseSelfHandlerAdView
        implements HasViews {

    private boolean injected = false;
    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

    public PurchaseSelfHandlerAdView_(Context context) {
        super(context);
        init();
    }

    public PurchaseSelfHandlerAdView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseSelfHandlerAdView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A view built in code is never inflated from XML, so the framework does not call
     * onFinishInflate; it is called here by hand to finish setup.
     */
    public static PurchaseSelfHandlerAdView create(Context context) {
        PurchaseSelfHandlerAdView_ view = new PurchaseSelfHandlerAdView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the notification happen only once per view, even when onFinishInflate is
        // reached both by create and by a later call.
        if (!injected) {
            injected = true;
            viewRegistry.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Listeners registered during injection go to this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewRegistry);
        // Each view gets its own AppPreferences_ instance built from its context, not a shared
        // one.
        preferences = new AppPreferences_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
