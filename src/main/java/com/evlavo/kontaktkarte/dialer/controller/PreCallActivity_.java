/*
 * Wraps the pre-call activity, assigning its call helper before the base onCreate runs and
 * supplying a builder for intents that target this subclass. onCreate sets no layout itself; any
 * layout attached later goes through the overridden setContentView, which hands the activity to
 * viewBinder. findView resolves ids with findViewById on this activity.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import calls.CallHelper;

import injection.InjectionHelper;
import injection.ViewFinder;

import intents.IntentBuilderBase;

import java.util.HashMap;
import java.util.Map;

public final class PreCallActivity_
    extends PreCallActivityBase
    implements ViewFinder
{


    /**
     * Belongs to this instance; it is swapped in around onCreate and given the activity after each
     * content change.
     */
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    public PreCallActivity_() {
        super();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any layout the base class attaches comes through here, and the helper is called only
        // after super has attached it.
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
        // The call helper is the only collaborator this screen receives.
        callHelper = CallHelper.getInstance(this);
    }

    /**
     * Starting the screen through this builder makes the intent name this subclass, so the call
     * helper is assigned.
     */
    public static PreCallActivityBuilder builder(Context context) {
        return new PreCallActivityBuilder(context);
    }

    @Override
    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper previousViewBinder = InjectionHelper.swap(viewBinder);
        injectServices(savedInstanceState);
        // The call helper is already set when the base onCreate runs.
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousViewBinder);
    }

    public static class PreCallActivityBuilder
        extends IntentBuilderBase
    {


        public PreCallActivityBuilder(Context context) {
            super(context, (PreCallActivity_.class));
        }


    }

}
