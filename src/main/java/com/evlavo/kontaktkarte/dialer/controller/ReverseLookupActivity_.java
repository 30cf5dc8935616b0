/*
 * Wraps the reverse-lookup activity so that this activity's own InjectionHelper is current around
 * the base onCreate and receives the activity after each content change. onCreate sets no layout
 * itself; the overridden setContentView runs the hand-off for whatever layout is attached later.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import injection.InjectionHelper;
import injection.ViewFinder;

import java.util.HashMap;
import java.util.Map;

public final class ReverseLookupActivity_
    extends ReverseLookupBase
    implements ViewFinder
{


    /**
     * Belongs to this instance and is swapped in only for the length of onCreate.
     */
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    public ReverseLookupActivity_() {
        super();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is attached before the helper is handed the activity, so findView can resolve
        // ids.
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
    }

    @Override
    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper previousViewBinder = InjectionHelper.swap(viewBinder);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previously current helper is restored once the base onCreate has returned.
        InjectionHelper.swap(previousViewBinder);
    }

}
