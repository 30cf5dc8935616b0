/*
 * Supplies the views of one product row from R.layout.shop_list_item, which is inflated on the
 * first onFinishInflate. c stores ten of those children in inherited fields and sends taps on the
 * product container to onProductClicked. Views built in code go through create, which calls
 * onFinishInflate itself because no XML inflater will. Views from XML use the attribute-set
 * constructor and get that call from the framework.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

public final class ProductListItem_ extends ProductListItem
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    public ProductListItem_(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ProductListItem_(Context context) {
        super(context);

        init();
    }

    /**
     * Without the explicit onFinishInflate call below, the returned view would have no inflated
     * children. The inflated guard keeps a later call from adding the layout a second time.
     */
    public static ProductListItem create(Context context) {
        ProductListItem_ instance = new ProductListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        c_2 previous = c_2.c(binder);
        c_2.b(this);
        c_2.c(previous);
    }

    @Override
    public void c(a_2 finder) {
        productContainer = (LinearLayout) finder
            .i(R.id.product_container);
        purchaseState = (RelativeLayout) finder
            .i(R.id.purchase_state);
        purchaseStateTxt = (TextView) finder
            .i(R.id.purchase_state_txt);
        purchaseStateIcon = (ImageView) finder
            .i(R.id.purchase_state_icon);
        productInformation = (LinearLayout) finder
            .i(R.id.product_information);
        productIcon = (ImageView) finder
            .i(R.id.product_icon);
        productName = (TextView) finder
            .i(R.id.product_name);
        productPrice = (TextView) finder
            .i(R.id.product_price);
        productDuration = (TextView) finder
            .i(R.id.product_duration);
        productExtraInformation = (LinearLayout) finder
            .i(R.id.product_extra_information);

        // The listener is attached only when product_container exists in the layout; otherwise
        // this method sets no click listener at all.
        View root_ = productContainer;
        if (root_ != null) {
            root_.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onProductClicked();
                }

            });
        }
    }

    @Override
    public View i(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
        	// Set before inflating, so a repeat call, for example one after create, skips straight
        	// to super.onFinishInflate.
        	inflated = true;

			View.inflate(getContext(), R.layout.shop_list_item, this);

			binder.a(this);
        }
        super.onFinishInflate();
    }


}
