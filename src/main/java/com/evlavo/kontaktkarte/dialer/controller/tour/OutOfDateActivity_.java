/*
 * Concrete OutOfDateActivity that shows the explanation_fragment layout and binds its title,
 * message, image and positive button. onCreate passes the injector to c_2.c and calls c_2.b(this)
 * through injectDependencies. It then runs the base onCreate, passes the earlier c_2.c result back
 * and only then sets the layout. Each setContentView variant follows the base call with
 * injector.a(this), which leads to c.
 */
package com.evlavo.kontaktkarte.dialer.controller.tour;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import java.util.HashMap;
import java.util.Map;

public final class OutOfDateActivity_ extends OutOfDateActivity implements a_2, b_2 {
    private final c_2 injector = new c_2();
    private final Map _extras = new HashMap();

    public static OutOfDateActivity_.IntentBuilder createIntentBuilder(final Context context) {
        return new OutOfDateActivity_.IntentBuilder(context);
    }

    @Override
    public void c(final a_2 finder) {
        this.titleView = ((TextView) finder.i(R.id.title));
        this.messageView = ((TextView) finder.i(R.id.message));
        this.imageView = ((ImageView) finder.i(R.id.image));
        this.positiveButton = ((Button) finder.i(R.id.btn_positive));
        // Runs after all four view fields are assigned, so setUpButtons sees every bound view.
        this.setUpButtons();
    }

    /**
     * Lookup used when this activity serves as the finder; an id not in the current content view
     * gives null.
     */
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
        this.setContentView(R.layout.explanation_fragment);
    }

    private void injectDependencies(final Bundle savedInstanceState) {
        c_2.b(this);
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
     * Builder targeting this concrete class, so the started activity is the subclass with its view
     * binding.
     */
    public static class IntentBuilder extends fc.a_2 {

        public IntentBuilder(final Context context) {
            super(context, OutOfDateActivity_.class);
        }
    }
}
