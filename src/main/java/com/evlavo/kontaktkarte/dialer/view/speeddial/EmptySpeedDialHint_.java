/*
 * Extends EmptySpeedDialHint so that, after inflation finishes, the empty_speed_dial_hint layout
 * is added inside the view and its btn_add_favorite child is stored in the inherited
 * addFavoriteView field. Only the field is bound here, and no click listener is attached.
 */
package com.evlavo.kontaktkarte.dialer.view.speeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

public final class EmptySpeedDialHint_ extends EmptySpeedDialHint
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
        new org.androidannotations.api.view.OnViewChangedNotifier();

    public EmptySpeedDialHint_(Context context) {
        super(context);
        init_();
    }

    public EmptySpeedDialHint_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EmptySpeedDialHint_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Without this flag, a repeated onFinishInflate would inflate the layout a second time.
        // That would leave two copies of its children and bind the field to whichever copy
        // findViewById finds.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.empty_speed_dial_hint, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installing this view's notifier around the static registration makes onViewChanged
        // respond only to this view's own inflation.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        addFavoriteView = ((TextView) hasViews.internalFindViewById(R.id.btn_add_favorite));
    }

}
