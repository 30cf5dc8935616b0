/*
 * Supplies the child views for a ProductWarningHint. R.layout.shop_product_warning_hint is
 * inflated into it once, on the first onFinishInflate, and c pulls the warning_text TextView into
 * the inherited warningText field. Its i method answers id lookups from those children, and this
 * view is handed to binder.a right after inflation.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import shop.ProductWarningHint;

public final class ProductWarningHint_ extends ProductWarningHint
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    public ProductWarningHint_(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        c_2 previous = c_2.c(binder);
        c_2.b(this);
        c_2.c(previous);
    }

    @Override
    public void c(a_2 finder) {
        warningText = (TextView) finder
            .i(R.id.warning_text);

    }

    @Override
    public View i(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        // Repeat calls skip inflation but still reach super.onFinishInflate.
        if (!inflated) {
        	inflated = true;

			View.inflate(getContext(), R.layout.shop_product_warning_hint, this);

			binder.a(this);
        }
        super.onFinishInflate();
    }


}
