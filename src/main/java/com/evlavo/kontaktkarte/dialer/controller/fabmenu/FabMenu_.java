/*
 * FabMenu subclass that supplies its own content. The constructor runs inject, which passes
 * injector to c_2.c, calls c_2.b(this) and then passes the earlier c_2.c result back.
 * onFinishInflate inflates the fab_menu layout into this view and calls injector.a(this). Through
 * c, the click_catcher image and the buttons container are taken from a finder; when that finder
 * is this view, each i lookup goes to findViewById.
 */
package com.evlavo.kontaktkarte.dialer.controller.fabmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import m6.FabMenu;

public final class FabMenu_ extends FabMenu implements a_2, b_2 {
    private final c_2 injector = new c_2();

    private boolean inflated = false;

    public FabMenu_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    private void inject() {
        final c_2 oldInjectionHelper = c_2.c(injector);
        c_2.b(this);
        c_2.c(oldInjectionHelper);
    }

    @Override
    public void c(final a_2 finder) {
        this.clickCatcher = ((ImageView) finder.i(R.id.click_catcher));
        this.buttons = ((LinearLayout) finder.i(R.id.buttons));
    }

    @Override
    public View i(final int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated, and injector.a from running, more than
        // once per instance.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.fab_menu, this);
            injector.a(this);
        }
        super.onFinishInflate();
    }
}
