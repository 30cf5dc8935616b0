/*
 * Inflates R.layout.shop_one_product_purchase into this view once and hands itself to binder.a. c
 * then stores five children in inherited fields: a ProductListItem, a Button, a TextView, a
 * ViewGroup and an ImageView. No click listeners are set in this class.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import shop.PromotedProductPurchaseOption;

public final class PromotedProductPurchaseOption_ extends PromotedProductPurchaseOption
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    public PromotedProductPurchaseOption_(Context context,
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
        // product_item must be a ProductListItem or one of its subclasses, otherwise the cast
        // throws ClassCastException.
        productItem = (ProductListItem) finder
            .i(R.id.product_item);
        btnPurchase = (Button) finder
            .i(R.id.btn_purchase);
        txtInfo = (TextView) finder
            .i(R.id.txt_info);
        // btn_more_products is typed only as ViewGroup, so any container view under that id is
        // accepted.
        btnMoreProducts = (ViewGroup) finder
            .i(R.id.btn_more_products);
        btnIconMoreProducts = (ImageView) finder
            .i(R.id.btn_icon_more_products);

    }

    @Override
    public View i(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
        	inflated = true;

			View.inflate(getContext(), R.layout.shop_one_product_purchase, this);

			binder.a(this);
        }
        super.onFinishInflate();
    }


}
