/*
 * Binds the post-call overlay view to its layout, fills its preference, settings, contact and
 * tracking service fields, and hooks a listener onto the click catcher. As in the sibling views,
 * init registers the view with a private OnViewChangedNotifier during construction.
 * onFinishInflate then inflates the layout once and fires that notifier, which leads to
 * onViewChanged. Unlike the siblings, the lookups go through internalFindViewById, and no
 * initViews step follows.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.tracking.EventTracker;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.SettingsManager;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;

public final class PostcallView_
    extends PostcallViewBase
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PostcallView_(Context context) {
        super(context);
        init();
    }

    public PostcallView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostcallView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from inflating the layout a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.postcall_overlayview, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The swap makes the registration target this view's notifier; the last line of init puts
        // the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preferenceStore = PreferenceStore.getInstance(getContext());
        settingsManager = SettingsManager.getInstance(getContext());
        contactService = ContactService_.getInstance_(getContext());
        eventTracker = EventTracker.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks the id up in this view's own hierarchy, so it finds children only after the layout
        // has been inflated into it.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clickCatcher = hasViews.internalFindViewById(R.id.click_catcher);
        overlay = ((PostcallOverlayBase) hasViews.internalFindViewById(R.id.postcall_overlay));
        // Skipped when the layout has no click_catcher, since the lookup then returns null.
        if (clickCatcher != null) {
            clickCatcher.setOnClickListener(new PostcallClickCatcherListener(this));
        }
    }

}
