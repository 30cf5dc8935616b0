/*
 * Concrete CallInterceptorActivity that supplies its helpers and view references. onCreate passes
 * the injector to c_2.c and runs injectDependencies, which calls c_2.b(this) and creates the
 * context, preference and resource helpers and the number data provider. It then calls the base
 * onCreate, passes the earlier c_2.c result back and sets the call_interceptor layout. Every
 * setContentView variant follows the base call with injector.a(this), and c then binds the seven
 * views, hooks the whitelist click and calls setUpViews.
 */
package com.evlavo.kontaktkarte.dialer.controller.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;
import com.evlavo.kontaktkarte.dialer.view.basemetadata.MoreInfoButton;

import e6.ContextHelper;

import h7.ResourceHelper;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import java.util.HashMap;
import java.util.Map;

import l7.BaseCallInterceptorButton;
import l7.BaseCheckBoxCell;
import l7.BaseInterceptorItemCell;

import x6.PreferenceHelper;

public final class CallInterceptorActivity_ extends CallInterceptorActivity implements a_2, b_2 {
    private final c_2 injector = new c_2();
    private final Map _extras = new HashMap();

    /**
     * Returns a builder that targets this concrete class, so intents built with it start the
     * subclass, with its injection, rather than the base activity.
     */
    public static CallInterceptorActivity_.IntentBuilder createIntentBuilder(final Context context) {
        return new CallInterceptorActivity_.IntentBuilder(context);
    }

    @Override
    public void c(final a_2 finder) {
        this.content = ((FrameLayout) finder.i(R.id.content));
        this.contact = ((BaseInterceptorItemCell) finder.i(R.id.contact));
        this.moreInfoButton = ((MoreInfoButton) finder.i(R.id.btn_more_info));
        this.whitelistCheckBox = ((BaseCheckBoxCell) finder.i(R.id.cb_whitelist));
        this.closeButton = ((ImageView) finder.i(R.id.btn_close));
        this.alternativeButton = ((BaseCallInterceptorButton) finder.i(R.id.btn_alternative_action));
        this.callButton = ((BaseCallInterceptorButton) finder.i(R.id.btn_call));
        final View whitelistCheckBoxView = this.whitelistCheckBox;
        // If the layout has no cb_whitelist view, the finder yields null and the click hookup is
        // skipped.
        if (whitelistCheckBoxView != null) {
            whitelistCheckBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallInterceptorActivity_.this.onWhitelistClicked();
                }
            });
        }
        // Called only after all seven view fields are assigned, so setUpViews sees the full set of
        // references.
        this.setUpViews();
    }

    @Override
    public View i(final int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final c_2 oldInjectionHelper = c_2.c(this.injector);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(oldInjectionHelper);
        // The layout is set after the base onCreate and after c_2.c has been given back its
        // earlier value; the setContentView override below then calls injector.a(this).
        this.setContentView(R.layout.call_interceptor);
    }

    private void injectDependencies(final Bundle savedInstanceState) {
        c_2.b(this);
        this.contextHelper = ContextHelper.create(this);
        this.preferenceHelper = PreferenceHelper.create(this);
        this.resourceHelper = ResourceHelper.create(this);
        this.numberDataProvider = NumberDataProvider_.getInstance_(this);
    }

    /**
     * Each overload forwards to the base and then calls injector.a(this), so the binding step
     * follows any content change, not just the one made in onCreate.
     */
    @Override
    public void setContentView(final int resId) {
        super.setContentView(resId);
        this.injector.a(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.injector.a(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.a(this);
    }

    public static class IntentBuilder extends fc.a_2 {

        public IntentBuilder(final Context context) {
            super(context, CallInterceptorActivity_.class);
        }
    }
}
