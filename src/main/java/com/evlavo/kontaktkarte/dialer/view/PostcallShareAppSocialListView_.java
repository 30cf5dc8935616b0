/*
 * Sets up the share-the-app list of social buttons shown after a call. init_ in each constructor
 * pulls the settings, event tracker, contact service, preference store and service registry from
 * the Context, records whether a network is available, and registers for change notices. The first
 * onFinishInflate inflates share_app_social_list_fragment into this view and fires onViewChanged.
 * That method binds the overlay, click catcher, content layout and three social buttons, wires up
 * listeners and calls refreshViews.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.NetworkChecker;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.SettingsManager;
import com.evlavo.kontaktkarte.dialer.controller.service.ServiceRegistry;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.tracking.EventTracker;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostcallShareAppSocialListView_
    extends PostcallShareAppSocialListBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the one-time inflation so repeated onFinishInflate calls do not duplicate the
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PostcallShareAppSocialListView_(Context context) {
        super(context);
        init_();
    }

    public PostcallShareAppSocialListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostcallShareAppSocialListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.share_app_social_list_fragment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to the current notifier, so this view's own notifier is made current
        // first and the earlier one is restored after the fields are filled.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settingsManager = SettingsManager.from(getContext());
        eventTracker = EventTracker.from(getContext());
        contactService = ContactService_.getInstance_(getContext());
        preferenceStore = PreferenceStore.from(getContext());
        serviceRegistry = ServiceRegistry.from(getContext());
        // The network state is sampled once, during construction, so the stored value reflects
        // that moment.
        networkAvailable = NetworkChecker.isAvailable(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        postcallOverlay = ((PostcallOverlayBase) hasViews.findViewById(R.id.postcall_overlay));
        clickCatcher = hasViews.findViewById(R.id.click_catcher);
        this.clickCatcher = clickCatcher;
        // The buttons are typed as FontIconButtonBase; each is null if its id is missing and
        // throws ClassCastException if the id holds another type.
        twitterButton = ((FontIconButtonBase) hasViews.findViewById(R.id.btn_recommend_twitter));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.share_app_social_list_content));
        facebookButton = ((FontIconButtonBase) hasViews.findViewById(R.id.btn_recommend_facebook));
        googleButton = ((FontIconButtonBase) hasViews.findViewById(R.id.btn_recommend_google));

        if (clickCatcher!= null) {
            clickCatcher.setOnClickListener(new ShareClickCatcherListener(this));
        }
        if (clickCatcher!= null) {
            clickCatcher.setOnClickListener(new ShareClickCatcherSecondListener(this));
        }
        {
            // The remind-me button gets its listener without being kept in a field.
            View view = hasViews.findViewById(R.id.btn_remind_me);
            if (view != null) {
                view.setOnClickListener(new ShareRemindMeListener(this));
            }
        }
        // refreshViews runs last, after every field is set, including networkAvailable from init_.
        refreshViews();
    }
}
