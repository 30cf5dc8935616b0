/*
 * Fills a product display view from the payment layout once inflation finishes. The constructors
 * call init, which registers this view on its own notifier and obtains the billing helper.
 * onFinishInflate inflates the layout a single time and then notifies that notifier. onViewChanged
 * then binds five child views by id and stops there, with no further setup call.
 */
package com.evlavo.kontaktkarte.dialer.view.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.billing.BillingHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductDisplay_
    extends ProductDisplay
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first inflate, so later onFinishInflate calls skip inflation and only reach
     * the superclass.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ProductDisplay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductDisplay_(Context context) {
        super(context);
        init();
    }

    public ProductDisplay_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.payment_product_display, this);
            notifier.notifyViewChanged(this);
        }
        // Runs after the notifier has bound the child fields, so the superclass sees them already
        // set.
        super.onFinishInflate();
    }

    private void init() {
        // Temporarily makes this view's notifier the current one so that
        // registerOnViewChangedListener attaches to it. The previous notifier is put back right
        // after the helper lookup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        billingHelper = BillingHelper.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through hasViews, which here is this view, so ids resolve within the inflated
        // layout. An id missing from the layout leaves its field null.
        headline = ((TextView) hasViews.internalFindViewById(R.id.headline));
        bodyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.body_layout));
        subscriptionTime = ((TextView) hasViews.internalFindViewById(R.id.subscription_time));
        subscriptionPrice = ((TextView) hasViews.internalFindViewById(R.id.subscription_price));
        subscriptionTimeWording = ((TextView) hasViews.internalFindViewById(R.id.subscription_time_wording));
    }

}
