/*
 * Extends CallerTypeCloudView with the same inflate-once structure as the other views, but it
 * injects nothing. No listener is registered and no layout is inflated. Its children therefore
 * come from wherever the parent or the enclosing XML puts them.
 */
package com.evlavo.kontaktkarte.dialer.view.numberratingslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallerTypeCloudView_ extends CallerTypeCloudView implements HasViews {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CallerTypeCloudView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    private void inject() {
        // Nothing is registered between this swap and the restore, so the notifyViewChanged call
        // in onFinishInflate reaches no listener of this class.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // No layout is inflated here. The flag only keeps the notifier from firing more than once
        // before super runs.
        if (!this.inflated) {
            this.inflated = true;
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
