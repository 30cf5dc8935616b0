/*
 * Binds the main post-call overlay, which shows the caller's details and action buttons. init_
 * runs in each constructor; it takes only the contact service and preference store from the
 * Context and registers this view for change notices. The first onFinishInflate inflates
 * postcall_overlay into this view and fires onViewChanged. That method fills the view fields
 * declared in PostcallOverlayBase and attaches six click listeners.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shamanland.fonticon.FontIconTextView;
import com.shamanland.fonticon.FontIconView;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostcallOverlayView_
    extends PostcallOverlayBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PostcallOverlayView_(Context context) {
        super(context);
        init_();
    }

    public PostcallOverlayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostcallOverlayView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are attached directly to this view. Notifying right after
            // fills the fields before super.onFinishInflate runs.
            inflate(getContext(), R.layout.postcall_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only long enough for the registration on the next line to
        // reach it, and the previous one is restored at the end of init_.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        contactService = ContactService_.getInstance_(getContext());
        preferenceStore = PreferenceStore.from(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contactIcon = ((ContactIconBase) hasViews.findViewById(R.id.icon_contact));
        // Each cast assumes the layout declares that type under the id. A different type throws
        // ClassCastException here, while a missing id only leaves the field null.
        totalCountView = ((TextView) hasViews.findViewById(R.id.totalCount123));
        rateNumberButton = ((Button) hasViews.findViewById(R.id.btn_rate_number));
        websiteView = ((FontIconTextView) hasViews.findViewById(R.id.website));
        appointmentBar = ((AppointmentBar) hasViews.findViewById(R.id.appointmentBar));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.star_rating));
        directoryView = ((TextView) hasViews.findViewById(R.id.directory));
        addressView = ((TextView) hasViews.findViewById(R.id.address));
        numberView = ((FontIconTextView) hasViews.findViewById(R.id.number));
        saveContactButton = ((Button) hasViews.findViewById(R.id.btn_save_contact));
        nameView = ((TextView) hasViews.findViewById(R.id.name));
        durationView = ((TextView) hasViews.findViewById(R.id.duration));
        metadataView = ((TextView) hasViews.findViewById(R.id.metadata));
        reloadView = ((ReloadView) hasViews.findViewById(R.id.reload_element));
        blockNumberButton = ((Button) hasViews.findViewById(R.id.btn_block_number));
        reservationView = ((FontIconTextView) hasViews.findViewById(R.id.reservation));
        layDuration = ((LinearLayout) hasViews.findViewById(R.id.lay_duration));
        layContent = ((LinearLayout) hasViews.findViewById(R.id.lay_content));
        callTypeIcon = ((FontIconView) hasViews.findViewById(R.id.ic_call_type));

        {
            // The menu button is not kept in a field; its listener is attached only if the id
            // exists in the layout.
            View view = hasViews.findViewById(R.id.btn_menu);
            if (view != null) {
                view.setOnClickListener(new OverlayMenuListener(this));
            }
        }
        // Buttons stored in fields get listeners only when found, so a layout that lacks one skips
        // it instead of failing.
        if (blockNumberButton!= null) {
            blockNumberButton.setOnClickListener(new OverlayBlockNumberListener(this));
        }
        if (addressView!= null) {
            addressView.setOnClickListener(new OverlayAddressListener(this));
        }
        if (saveContactButton!= null) {
            saveContactButton.setOnClickListener(new OverlaySaveContactListener(this));
        }
        if (numberView!= null) {
            numberView.setOnClickListener(new OverlayNumberListener(this));
        }
        if (rateNumberButton!= null) {
            rateNumberButton.setOnClickListener(new OverlayRateNumberListener(this));
        }
    }
}
