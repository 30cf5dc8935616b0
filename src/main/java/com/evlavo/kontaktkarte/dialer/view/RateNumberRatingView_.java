/*
 * Binds the number-rating panel to its layout. It looks up the count, percentage, rating and
 * preloader views plus a nested reload view. Construction runs init, which injects the contact
 * service and registers this view with its own notifier. onFinishInflate then inflates the layout
 * once and fires the notifier so onViewChanged can assign the fields. No listeners are attached
 * here.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;

public final class RateNumberRatingView_
    extends RateNumberRatingBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is inflated only once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public RateNumberRatingView_(Context context) {
        super(context);
        init();
    }

    public RateNumberRatingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RateNumberRatingView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.rate_number_rating, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The previous notifier is kept so it can be put back after this view registers with its
        // own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        contactService = ContactService_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id, and each cast throws
        // ClassCastException if a view with that id has another type.
        totalCount = ((TextView) hasViews.findViewById(R.id.total_count));
        reloadElement = ((ReloadView) hasViews.findViewById(R.id.reload_element));
        layRating = ((LinearLayout) hasViews.findViewById(R.id.lay_rating));
        percentage = ((TextView) hasViews.findViewById(R.id.percentage));
        layRatingPreloader = ((LinearLayout) hasViews.findViewById(R.id.lay_rating_preloader));
        ratingProgressBar = ((ProgressBar) hasViews.findViewById(R.id.rating_progressbar));
    }

}
