/*
 * Binds a reload element to its layout, with a preloader text, a progress bar and a reload button.
 * The button gets a click listener that refers back to this view. init registers the view with its
 * own notifier during construction. onFinishInflate inflates the layout once and fires that
 * notifier, which calls onViewChanged.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.shamanland.fonticon.FontIconTextView;
import com.evlavo.kontaktkarte.dialer.R;

public final class ReloadBtnElement_
    extends ReloadView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from adding the layout's children again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ReloadBtnElement_(Context context) {
        super(context);
        init();
    }

    public ReloadBtnElement_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReloadBtnElement_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.reload_btn_element, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's notifier just long enough to register the view on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvRatingPreloader = ((TextView) hasViews.findViewById(R.id.tv_rating_preloader));
        ratingProgBar = ((ProgressBar) hasViews.findViewById(R.id.rating_prog_bar));
        reloadButton = ((FontIconTextView) hasViews.findViewById(R.id.reload));
        // Without a view for R.id.reload the lookup returns null and no listener is set.
        if (reloadButton!= null) {
            reloadButton.setOnClickListener(new ReloadClickListener(this));
        }
    }

}
