/*
 * Binds DirectoryIconView to its directory_icon layout. Construction registers the view as a
 * listener on its own notifier. The first onFinishInflate inflates the layout, which triggers
 * onViewChanged to fill background and icon and then call setupViews.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shamanland.fonticon.FontIconView;
import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DirectoryIconView_
    extends DirectoryIconView
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DirectoryIconView_(Context context) {
        super(context);
        init_();
    }

    public DirectoryIconView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DirectoryIconView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout into this view again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.directory_icon, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Saves the notifier that was current and restores it after registering, so this
        // registration does not disturb another view's binding.
        OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        background = ((ImageView) hasViews.findViewById(R.id.bg));
        icon = ((FontIconView) hasViews.findViewById(R.id.icon));
        // Runs after both fields are assigned, so setupViews can use them. A missing id leaves its
        // field null.
        setupViews();
    }

}
