/*
 * Puts the payment product layout inside this view and supplies its billing helper. Each
 * constructor runs init, which registers the view as a listener on its own notifier and fetches
 * the billing helper. Later, onFinishInflate inflates the layout once and fires that notifier.
 * That calls onViewChanged, which looks up seven child views by id and then calls initViews. The
 * child fields are filled only after inflation finishes, not when a constructor returns.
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

public final class ProductDisplaySpecial_
    extends ProductDisplaySpecial
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a repeat call does not inflate the layout again and
     * add duplicate children.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ProductDisplaySpecial_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductDisplaySpecial_(Context context) {
        super(context);
        init();
    }

    public ProductDisplaySpecial_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.payment_product_display, this);
            // Fires before super.onFinishInflate, so the child fields are already bound when the
            // superclass hook runs.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier the current one so that the registration below attaches to
        // it. Restoring the previous notifier afterwards leaves the caller's notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        billingHelper = BillingHelper.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a wrong type makes the caller's cast fail, and an id not found
        // under this view gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headline = ((TextView) hasViews.internalFindViewById(R.id.headline));
        bodyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.body_layout));
        subscriptionTime = ((TextView) hasViews.internalFindViewById(R.id.subscription_time));
        subscriptionPrice = ((TextView) hasViews.internalFindViewById(R.id.subscription_price));
        subscriptionTimeWording = ((TextView) hasViews.internalFindViewById(R.id.subscription_time_wording));
        subscriptionRabat = ((TextView) hasViews.internalFindViewById(R.id.subscription_rabat));
        bottomline = ((TextView) hasViews.internalFindViewById(R.id.bottomline));
        initViews();
    }

}
