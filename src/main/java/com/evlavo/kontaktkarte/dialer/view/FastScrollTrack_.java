/*
 * Binds FastScrollTrackBase to the fastscroll_track layout. Both constructors register the view on
 * its own notifier. The first onFinishInflate inflates the layout and notifies, so onViewChanged
 * sets background and letters and then runs setupViews.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FastScrollTrack_
    extends FastScrollTrackBase
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FastScrollTrack_(Context context) {
        super(context);
        init_();
    }

    public FastScrollTrack_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflation must come before the notification, because onViewChanged looks the
            // children up by id.
            inflate(getContext(), R.layout.fastscroll_track, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // background is kept as a plain View, so it needs no cast. The letters child must be a
        // TextView, or the cast below throws.
        background = hasViews.findViewById(R.id.background);
        letters = ((TextView) hasViews.findViewById(R.id.letters));
        setupViews();
    }

}
