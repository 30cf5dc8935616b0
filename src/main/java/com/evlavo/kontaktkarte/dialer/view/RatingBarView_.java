/*
 * Binds a five-star rating bar to its layout, taking the star images and the total and average
 * count text views, then hands over to initViews. There are no injected services, so init only
 * registers the view with a private notifier. onFinishInflate inflates the layout once and fires
 * that notifier to reach onViewChanged. A fourth constructor passes a default style resource
 * through to RatingBar.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.evlavo.kontaktkarte.dialer.R;

public final class RatingBarView_
    extends RatingBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public RatingBarView_(Context context) {
        super(context);
        init();
    }

    public RatingBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingBarView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RatingBarView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.rating_bar, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the prior notifier keeps the registration scoped to this view's own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        star4 = ((ImageView) hasViews.findViewById(R.id.star4));
        star3 = ((ImageView) hasViews.findViewById(R.id.star3));
        star5 = ((ImageView) hasViews.findViewById(R.id.star5));
        totalCount = ((TextView) hasViews.findViewById(R.id.totalCount));
        star2 = ((ImageView) hasViews.findViewById(R.id.star2));
        star1 = ((ImageView) hasViews.findViewById(R.id.star1));
        avgCount = ((TextView) hasViews.findViewById(R.id.avgCount));
        // Called last, so initViews runs with every star and count view already assigned.
        initViews();
    }

}
