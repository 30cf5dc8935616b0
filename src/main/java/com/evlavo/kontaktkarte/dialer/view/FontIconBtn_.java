/*
 * Binds FontIconButtonBase to the share_app_cell layout. Each of the three constructors registers
 * the view on its own notifier. The first onFinishInflate inflates the layout and notifies, so
 * onViewChanged assigns appName and appIcon.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.shamanland.fonticon.FontIconView;
import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FontIconBtn_
    extends FontIconButtonBase
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FontIconBtn_(Context context) {
        super(context);
        init_();
    }

    public FontIconBtn_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FontIconBtn_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Keeps share_app_cell from being inflated a second time if the callback repeats.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.share_app_cell, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier hands back the notifier that was current, and it is restored right after
        // this view registers itself.
        OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only these two fields are assigned and no setup method follows. A missing id leaves its
        // field null.
        appName = ((TextView) hasViews.findViewById(R.id.app_name));
        appIcon = ((FontIconView) hasViews.findViewById(R.id.app_icon));
    }

}
