/*
 * Adds view binding and service lookup to ContactIconBase. Each constructor calls init_, which
 * registers the view on its own notifier and assigns the Settings and ContactService_ instances.
 * The first onFinishInflate inflates contact_icon and triggers onViewChanged, which binds seven
 * child views. settings and contactService are set from construction on, while the child view
 * fields stay null until inflation.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.shamanland.fonticon.FontIconView;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService_;
import com.evlavo.kontaktkarte.dialer.settings.Settings;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactIcon_
    extends ContactIconBase
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContactIcon_(Context context) {
        super(context);
        init_();
    }

    public ContactIcon_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // The notifier current before is kept and restored at the end, so only this view's own
        // notifier receives the registration.
        OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Both instances are looked up with this view's context while the view is still being
        // constructed.
        Settings _eventBus_ = Settings.getInstance(getContext());
        ContactService_ contactService_ = ContactService_.getInstance_(getContext());
        settings = _eventBus_;
        contactService = contactService_;
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    }

    public ContactIcon_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ContactIcon_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Inflates only once. A repeated callback goes straight to the superclass.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.contact_icon, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the fields are assigned here and no setup call follows. Any id missing from
        // contact_icon leaves its field null.
        directoryIcon = ((DirectoryIconView) hasViews.findViewById(R.id.icon_directory));
        noNameIcon = ((FontIconView) hasViews.findViewById(R.id.icon_noName));
        shieldIcon = ((FontIconView) hasViews.findViewById(R.id.icon_shield));
        placeholderText = ((TextView) hasViews.findViewById(R.id.image_placeholder));
        contactImage = ((CircularImageView) hasViews.findViewById(R.id.image));
        businessIcon = ((FontIconView) hasViews.findViewById(R.id.icon_business));
        blockedIcon = ((FontIconView) hasViews.findViewById(R.id.icon_blocked));
    }

}
