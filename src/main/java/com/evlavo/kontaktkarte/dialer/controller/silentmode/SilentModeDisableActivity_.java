/*
 * SilentModeDisableBase activity that creates its activity helper before the base onCreate. Around
 * that step the injector is passed to c_2.c, and the earlier result is passed back afterwards. It
 * sets no layout of its own; whenever any setContentView variant is called, injector.a(this)
 * follows, and i resolves ids through findViewById. Unlike the other activities here, it
 * implements only a_2 and never calls c_2.b(this), so it has no c view-binding method.
 */
package com.evlavo.kontaktkarte.dialer.controller.silentmode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import e6.ActivityHelper;

import hc.a_2;
import hc.c_2;

import java.util.HashMap;
import java.util.Map;

import v6.SilentModeDisableBase;

public final class SilentModeDisableActivity_ extends SilentModeDisableBase implements a_2 {
    private final c_2 injector = new c_2();
    private final Map _extras = new HashMap();

    public static SilentModeDisableActivity_.IntentBuilder createIntentBuilder(final Context context) {
        return new SilentModeDisableActivity_.IntentBuilder(context);
    }

    @Override
    public View i(final int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final c_2 oldInjectionHelper = c_2.c(this.injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(oldInjectionHelper);
    }

    private void injectDependencies(final Bundle savedInstanceState) {
        this.activityHelper = ActivityHelper.create(this);
    }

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

    /**
     * Builder targeting this concrete class, so intents start the subclass with its injected
     * activity helper.
     */
    public static class IntentBuilder extends fc.a_2 {

        public IntentBuilder(final Context context) {
            super(context, SilentModeDisableActivity_.class);
        }
    }
}
