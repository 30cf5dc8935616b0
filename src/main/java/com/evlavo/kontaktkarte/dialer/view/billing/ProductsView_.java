/*
 * Assembles a ProductsView. On the first onFinishInflate it inflates R.layout.shop_products and
 * hands itself to binder.a; c then fills seven inherited view fields and calls initViews. The
 * constructor has already fetched the BillingHelper and ShopDataProvider instances for the
 * context, so both are set before initViews runs. Two children are cast to the shop
 * ProductWarningHint and PromotedProductPurchaseOption types.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.util.billing.BillingHelper;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import shop.ProductWarningHint;
import shop.ProductsView;
import shop.PromotedProductPurchaseOption;

import provider.ShopDataProvider;

public final class ProductsView_ extends ProductsView
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    public ProductsView_(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        c_2 previous = c_2.c(binder);
        c_2.b(this);
        // getContext() is usable here because super(context, attrs) has already run, but both
        // fields remain null inside the superclass constructor.
        billingHelper = BillingHelper.getInstance
            (getContext());
        shopDataProvider = ShopDataProvider
            .getInstance(getContext());
        c_2.c(previous);
    }

    @Override
    public void c(a_2 finder) {
        appIcon = (ImageView) finder
            .i(R.id.app_icon);
        thanksMessage = (LinearLayout) finder
            .i(R.id.thanks_message);
        features = (LinearLayout) finder
            .i(R.id.features);
        promotedPurchaseOption = (PromotedProductPurchaseOption) finder
            .i(R.id.promoted_purchase_option);
        products = (GridView) finder
            .i(R.id.products);
        productWarningHint = (ProductWarningHint) finder
            .i(R.id.product_warning_hint);
        trialPeriods = (LinearLayout) finder
            .i(R.id.trial_periods);

        // Called last so initViews sees every field above already assigned, though any id absent
        // from the layout leaves its field null.
        initViews();
    }

    @Override
    public View i(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
        	inflated = true;

			View.inflate(getContext(), R.layout.shop_products, this);

			binder.a(this);
        }
        super.onFinishInflate();
    }


}
