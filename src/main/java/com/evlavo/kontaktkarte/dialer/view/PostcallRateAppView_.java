/*
 * Hosts the rate-app flow in one post-call view. It binds the overlay, the click catcher and three
 * child views typed as the ask, positive and negative bases, all found by id in rateapp_postcall.
 * init_ in each constructor fetches the settings, event tracker, preference store and contact
 * service and registers for change notices. The first onFinishInflate inflates the layout and
 * fires onViewChanged, which binds the fields, attaches click-catcher listeners and calls
 * refreshViews.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.SettingsManager;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.tracking.EventTracker;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostcallRateAppView_
    extends PostcallRateAppBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure rateapp_postcall is inflated into this view at most once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PostcallRateAppView_(Context context) {
        super(context);
        init_();
    }

    public PostcallRateAppView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostcallRateAppView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.rateapp_postcall, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap routes the registration to this view's notifier, and the restore keeps later
        // registrations elsewhere.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settingsManager = SettingsManager.from(getContext());
        eventTracker = EventTracker.from(getContext());
        preferenceStore = PreferenceStore.from(getContext());
        contactService = ContactService_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clickCatcher = hasViews.findViewById(R.id.click_catcher);
        postcallOverlay = ((PostcallOverlayBase) hasViews.findViewById(R.id.postcall_overlay));
        // These casts require the ids in rateapp_postcall to hold views of the base types; the
        // nested views can be any subclass of them.
        rateAppAskView = ((PostcallRateAppAskBase) hasViews.findViewById(R.id.RateAppAskView));
        this.clickCatcher = clickCatcher;
        rateAppPositiveView = ((PostcallRateAppPositiveBase) hasViews.findViewById(R.id.RateAppPositiveView));
        rateAppNegativeView = ((PostcallRateAppNegativeBase) hasViews.findViewById(R.id.RateAppNegativeView));

        if (clickCatcher!= null) {
            clickCatcher.setOnClickListener(new RateAppClickCatcherListener(this));
        }
        if (clickCatcher!= null) {
            clickCatcher.setOnClickListener(new RateAppClickCatcherSecondListener(this));
        }
        // refreshViews comes last, so it runs with every field bound.
        refreshViews();
    }
}
