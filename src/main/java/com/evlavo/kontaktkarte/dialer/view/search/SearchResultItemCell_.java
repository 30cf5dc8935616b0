/*
 * Extends SearchResultItemCell to wire up a search result row. Construction fetches the icon
 * provider, number data provider, controller and text utility through their getInstance_
 * factories, and onFinishInflate inflates base_item_cell into the view. The notifier then calls
 * onViewChanged, which assigns the row's child views to inherited fields, attaches the phone
 * button's click handler and finally calls afterViews. Dependencies are therefore set before any
 * view field, and afterViews sees both.
 */
package com.evlavo.kontaktkarte.dialer.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.Controller_;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;
import com.evlavo.kontaktkarte.dialer.util.TextUtil_;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;

public final class SearchResultItemCell_ extends SearchResultItemCell
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
        new org.androidannotations.api.view.OnViewChangedNotifier();

    public SearchResultItemCell_(Context context) {
        super(context);
        init_();
    }

    public SearchResultItemCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchResultItemCell_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root makes this view the parent of base_item_cell's
            // children. The flag above prevents a duplicate set on a later call.
            inflate(getContext(), R.layout.base_item_cell, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass's onFinishInflate runs after binding, so it sees the assigned fields.
        super.onFinishInflate();
    }

    private void init_() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These are assigned while this view's notifier is current and before onFinishInflate, so
        // they are available as soon as the constructor returns.
        iconProvider = com.evlavo.kontaktkarte.dialer.controller.icon.IconProvider_.getInstance_(getContext());
        numberDataProvider = NumberDataProvider_.getInstance_(getContext());
        controller = Controller_.getInstance_(getContext());
        textUtil = TextUtil_.getInstance_(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        fadeView = ((FadeLayout) hasViews.internalFindViewById(R.id.fade_view));
        nameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.name_layout));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.name));
        nameIconView = ((ImageView) hasViews.internalFindViewById(R.id.nameIcon));
        numberView = ((TextView) hasViews.internalFindViewById(R.id.number));
        contactIcon = ((com.evlavo.kontaktkarte.dialer.view.baseitemcell.ContactIconView) hasViews.internalFindViewById(R.id.icon_contact));
        directoryView = ((TextView) hasViews.internalFindViewById(R.id.directory));
        phoneButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_phone));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.icon_progress_bar));
        ratingBarView = ((com.evlavo.kontaktkarte.dialer.view.baseitemcell.RatingBarView) hasViews.internalFindViewById(R.id.rating_bar_view));
        // findViewById returns null when the layout lacks the id, so the listener is attached only
        // when the button exists. Other fields may likewise be null.
        if (phoneButton!= null) {
            phoneButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchResultItemCell_.this.onPhoneButtonClick();
                }

            }
            );
        }
        // Called last so that it runs with every view field and the click listener already in
        // place.
        afterViews();
    }

}
