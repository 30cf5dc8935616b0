/*
 * Wires up an out-of-date post-call card by inflating its layout and binding its views to fields
 * declared in PostcallOutOfDateBaseView. The constructors call init_, which fetches the settings,
 * contact service, event tracker and preference store from the Context and registers for
 * view-change notices. onFinishInflate then inflates the layout once and triggers onViewChanged,
 * which fills the view fields and attaches four click listeners.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shamanland.fonticon.FontIconTextView;
import com.shamanland.fonticon.FontIconView;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.SettingsManager;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.tracking.EventTracker;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostcallOutOfDateView_
    extends PostcallOutOfDateBaseView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a repeat call cannot add a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public PostcallOutOfDateView_(Context context) {
        super(context);
        init_();
    }

    public PostcallOutOfDateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PostcallOutOfDateView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.outofdate_postcall, this);
            // The ids exist only after inflation, so notifying here is what lets onViewChanged
            // find them. super.onFinishInflate runs afterwards, when the fields are already bound.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener is registered into this view's notifier, which is current only between the
        // swap and the restore below.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settingsManager = SettingsManager.from(getContext());
        contactService = ContactService_.getInstance_(getContext());
        eventTracker = EventTracker.from(getContext());
        preferenceStore = PreferenceStore.from(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout, which is why each listener below is
        // attached behind a null check.
        clickCatcher = hasViews.findViewById(R.id.click_catcher);
        postcallOverlay = ((PostcallOverlayBase) hasViews.findViewById(R.id.postcall_overlay));
        layDuration = ((LinearLayout) hasViews.findViewById(R.id.lay_duration));
        downloadButton = ((TextView) hasViews.findViewById(R.id.download_btn));
        callTypeIcon = ((FontIconView) hasViews.findViewById(R.id.ic_call_type));
        durationView = ((TextView) hasViews.findViewById(R.id.duration));
        contactIcon = ((ContactIconBase) hasViews.findViewById(R.id.icon_contact));
        numberView = ((FontIconTextView) hasViews.findViewById(R.id.number));
        // The click_area view is kept apart from clickCatcher, or null if that id is absent.
        View clickArea = hasViews.findViewById(R.id.click_area);
        nameView = ((TextView) hasViews.findViewById(R.id.name));

        // The click catcher and the click area each get their own OnClickListener.
        if (clickCatcher!= null) {
            // Each listener is built around this view, so its clicks are handled against this
            // instance.
            clickCatcher.setOnClickListener(new OutOfDateClickAreaListener(this));
        }
        // clickArea is the only view here that gets a listener without being stored in a field.
        if (clickArea!= null) {
            clickArea.setOnClickListener(new OutOfDateClickAreaDetailListener(this));
        }
        if (downloadButton!= null) {
            downloadButton.setOnClickListener(new OutOfDateDownloadListener(this));
        }
        if (numberView!= null) {
            numberView.setOnClickListener(new OutOfDateNumberListener(this));
        }
    }
}
