/*
 * Sets up a post-call feedback view in two stages using the AndroidAnnotations view API. Each
 * constructor runs init_, which fills the service fields and registers the view with its own
 * notifier. Later, onFinishInflate inflates the layout into this view, and the notifier then calls
 * onViewChanged. That method looks up child views by id and attaches click listeners. The fields
 * assigned here are declared in PostcallFeedbackBaseView.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.SettingsManager;
import com.evlavo.kontaktkarte.dialer.controller.service.ServiceRegistry;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.tracking.EventTracker;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostcallFeedbackView_
    extends PostcallFeedbackBaseView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against adding the layout twice if onFinishInflate runs again for the same instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PostcallFeedbackView_(Context context) {
        super(context);
        init_();
    }

    public PostcallFeedbackView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostcallFeedbackView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's views become children of this view, so findViewById in onViewChanged
            // can search them.
            inflate(getContext(), R.layout.rate_app_negative_fragment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds the listener to whichever notifier is current, so
        // this swap routes the registration into this view's own notifier. Restoring the previous
        // notifier at the end keeps other views' registrations out of it.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the system service name for the InputMethodManager.
        inputMethodManager = ((InputMethodManager) getContext().getSystemService("input_method"));
        settingsManager = SettingsManager.from(getContext());
        preferenceStore = PreferenceStore.from(getContext());
        contactService = ContactService_.getInstance_(getContext());
        eventTracker = EventTracker.from(getContext());
        serviceRegistry = ServiceRegistry.from(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is not in the inflated layout. A cast throws
        // ClassCastException if the id holds a view of a different type.
        clickCatcher = hasViews.findViewById(R.id.click_catcher);
        postcallOverlay = ((PostcallOverlayBase) hasViews.findViewById(R.id.postcall_overlay));
        feedbackEditText = ((EditText) hasViews.findViewById(R.id.et_feedback));

        if (clickCatcher!= null) {
            clickCatcher.setOnClickListener(new FeedbackClickCatcherListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.btn_toolbar_back);
            if (view != null) {
                view.setOnClickListener(new FeedbackToolbarBackListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_post_comment);
            if (view != null) {
                view.setOnClickListener(new FeedbackPostCommentListener(this));
            }
        }
    }
}
