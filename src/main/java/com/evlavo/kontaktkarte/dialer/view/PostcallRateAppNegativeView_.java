/*
 * Sets up the negative-rating view that collects written feedback. init_ in each constructor
 * fetches the InputMethodManager and the service registry and registers for change notices. The
 * first onFinishInflate inflates rate_app_negative_fragment and fires onViewChanged. That method
 * stores the feedback EditText, attaches listeners to the post and back buttons, and then calls
 * refreshViews.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.service.ServiceRegistry;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostcallRateAppNegativeView_
    extends PostcallRateAppNegativeBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PostcallRateAppNegativeView_(Context context) {
        super(context);
        init_();
    }

    public PostcallRateAppNegativeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostcallRateAppNegativeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public PostcallRateAppNegativeView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.rate_app_negative_fragment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes the following registration land in this view's notifier, and the restore
        // at the end returns the shared slot to its earlier owner.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the system service name for the InputMethodManager.
        inputMethodManager = ((InputMethodManager) getContext().getSystemService("input_method"));
        serviceRegistry = ServiceRegistry.from(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is null if the layout has no et_feedback, and the cast fails if that id holds a
        // view of another type.
        feedbackEditText = ((EditText) hasViews.findViewById(R.id.et_feedback));
        {
            View view = hasViews.findViewById(R.id.btn_post_comment);
            if (view != null) {
                view.setOnClickListener(new NegativePostCommentListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_toolbar_back);
            if (view != null) {
                view.setOnClickListener(new NegativeToolbarBackListener(this));
            }
        }
        // refreshViews runs only after the EditText field and both listeners are set, so it sees
        // the bound views.
        refreshViews();
    }
}
