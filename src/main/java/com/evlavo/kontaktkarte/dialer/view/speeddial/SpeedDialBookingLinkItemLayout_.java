/*
 * Extends SpeedDialBookingLinkItemLayout to build an action row. Construction obtains the icon
 * provider, and onFinishInflate inflates speed_dial_meta_data_item_layout into the view. The
 * resulting notification binds the root layout, action icon and action text to inherited fields,
 * routes clicks on the root layout to onItemClick and then calls afterViews.
 */
package com.evlavo.kontaktkarte.dialer.view.speeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

public final class SpeedDialBookingLinkItemLayout_ extends SpeedDialBookingLinkItemLayout
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
        new org.androidannotations.api.view.OnViewChangedNotifier();

    public SpeedDialBookingLinkItemLayout_(Context context) {
        super(context);
        init_();
    }

    public SpeedDialBookingLinkItemLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SpeedDialBookingLinkItemLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.speed_dial_meta_data_item_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass callback runs only after binding and afterViews have finished.
        super.onFinishInflate();
    }

    private void init_() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched during construction, so the icon provider is already set when afterViews runs.
        iconProvider = com.evlavo.kontaktkarte.dialer.controller.icon.IconProvider_.getInstance_(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.root_layout));
        actionIcon = ((ImageView) hasViews.internalFindViewById(R.id.action_icon));
        actionView = ((TextView) hasViews.internalFindViewById(R.id.action_view));
        // A missing root_layout id yields null, in which case no click handling is installed and
        // taps on the row do nothing here.
        if (rootLayout!= null) {
            rootLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps on the root layout that no clickable child consumes reach this handler.
                    SpeedDialBookingLinkItemLayout_.this.onItemClick();
                }

            }
            );
        }
        // Runs after binding and listener setup, so it can use actionIcon, actionView and
        // iconProvider.
        afterViews();
    }

}
