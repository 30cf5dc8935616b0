/*
 * Wraps the post-call overlay screen: it assigns its collaborators, binds the overlay container
 * and makes dismiss run on the UI thread. onCreate makes this activity's InjectionHelper current,
 * assigns context, billing, app, contact, theme, preference, resource, number-data, layout and
 * phone helpers, runs the base onCreate, restores the previous helper and then sets the postcall
 * layout. Each setContentView overload hands the activity to viewBinder once the layout is
 * attached. injectViews looks up the postcall layer and then calls setupLayer.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;

import common.ContextHelper;
import common.ContextProvider;
import common.ServiceLocator;
import common.ContactProvider;

import layouts.LayoutHelper;

import theme.ResourceHelper;
import theme.ThemeHelper;

import app.AppHelper;

import phone.PhoneHelper;

import com.evlavo.kontaktkarte.dialer.util.billing.BillingHelper;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public final class OverlayActivity_
    extends OverlayActivityBase
    implements ViewFinder, Injectable {


    /**
     * Belongs to this instance; it is current only during service assignment and receives the
     * activity after each content change.
     */
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    public OverlayActivity_() {
        super();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout has to be attached first, because findView resolves the postcall layer
        // through findViewById.
        super.setContentView(layoutResID);
        this.viewBinder.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.inject(this);
    }

    private void injectServices(Bundle savedInstanceState_) {
        // A new ContextProvider is made for each activity and assigned before prepare; the rest
        // come from getInstance calls.
        this.contextProvider = new ContextProvider(this);
        InjectionHelper.prepare(this);
        contextHelper = ContextHelper.getInstance(this);
        billingHelper = BillingHelper.getInstance(this);
        appHelper = AppHelper.getInstance(this);
        serviceLocator = ServiceLocator.getInstance(this);
        contactService = ContactService_.getInstance_(this);
        themeHelper = ThemeHelper.getInstance(this);
        preferenceHelper = PreferenceHelper.getInstance(this);
        resourceHelper = ResourceHelper.getInstance(this);
        numberDataProvider = NumberDataProvider_.getInstance_(this);
        // The layout helper is obtained with a null second argument, as in the call-block service.
        layoutHelper = LayoutHelper.getInstance(this, null);
        contactProvider = ContactProvider.getInstance(this);
        phoneHelper = PhoneHelper.getInstance(this);
    }

    @Override
    protected void dismiss() {
        // Runs the base implementation on the UI thread
        {
            final String TAG = "";
            // dismiss can therefore be called from any thread. The base implementation runs later
            // on the UI thread, so dismiss returns before the overlay is gone.
            org.androidannotations.api.UiThreadExecutor.runTask(TAG, new Runnable() {


                @Override
                public void run() {
                    OverlayActivity_.super.dismiss();
                }

            }
            , 0);
        }
    }

    @Override
    public void injectViews(final ViewFinder viewFinder) {
        postcallLayer = ((FrameLayout) viewFinder.findView(R.id.postcall_layer));
        // Runs once postcallLayer is assigned; if the id is missing from the layout, the field is
        // null here.
        setupLayer();
    }

    @Override
    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's helper current while the services are injected
        InjectionHelper previousViewBinder = InjectionHelper.swap(viewBinder);
        injectServices(savedInstanceState);
        // Services are assigned before the base onCreate uses them.
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousViewBinder);
        // Attaching the postcall layout triggers the view hand-off in the setContentView override.
        setContentView(R.layout.postcall);
    }

}
