/*
 * Binds a panel shown after a call, offering ways to share the app, to its layout and wires its
 * shared services and click handling, on top of PostcallShareAppBase. Each constructor runs init,
 * which registers the view with its own OnViewChangedNotifier and fills the service fields. When
 * inflation finishes, onFinishInflate inflates the layout once and fires the notifier. The
 * notifier calls onViewChanged, which looks up the child views, attaches the click-catcher
 * listener and finally calls initViews. The child view fields are therefore not set by this class
 * until onFinishInflate has run.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.tracking.EventTracker;
import com.evlavo.kontaktkarte.dialer.controller.NetworkChecker;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.SettingsManager;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;

public final class PostcallShareAppView_
    extends PostcallShareAppBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PostcallShareAppView_(Context context) {
        super(context);
        init();
    }

    public PostcallShareAppView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostcallShareAppView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.postcall_share_app, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier the current one so the registration below lands on it, and
        // keeps the previous one to put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settingsManager = SettingsManager.getInstance(getContext());
        preferenceStore = PreferenceStore.getInstance(getContext());
        eventTracker = EventTracker.getInstance(getContext());
        contactService = ContactService_.getInstance_(getContext());
        networkChecker = NetworkChecker.getInstance(getContext());
        preferenceStore = PreferenceStore.getInstance(getContext());
        // Restores the notifier that was current before, so views built after this one register
        // with their own notifier rather than this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        overlay = ((PostcallOverlayBase) hasViews.findViewById(R.id.postcall_overlay));
        clickCatcher = hasViews.findViewById(R.id.click_catcher);
        smsButton = ((FontIconButtonBase) hasViews.findViewById(R.id.btn_sms));
        whatsAppButton = ((FontIconButtonBase) hasViews.findViewById(R.id.btn_whatsapp));
        mailButton = ((FontIconButtonBase) hasViews.findViewById(R.id.btn_mail));
        message = ((TextView) hasViews.findViewById(R.id.message));
        iconContact = ((ContactIconBase) hasViews.findViewById(R.id.icon_contact));
        shareAppContent = ((LinearLayout) hasViews.findViewById(R.id.ShareAppContent));
        // findViewById returns null when the layout has no view with that id, so the listener is
        // attached only when the click catcher exists.
        if (clickCatcher != null) {
            // the second listener replaces the first
            clickCatcher.setOnClickListener(new FirstClickCatcherListener(this));
            clickCatcher.setOnClickListener(new SecondClickCatcherListener(this));
        }
        // Runs after every lookup above, so initViews sees all the bound child views.
        initViews();
    }

}
