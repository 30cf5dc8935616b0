/*
 * View that inflates the rate_icon layout into itself once and then binds rateIconView from it.
 * Each constructor registers the view as a listener on its own notifier. onFinishInflate inflates
 * the layout and then fires that notifier, which calls onViewChanged to look up the image view, so
 * the field stays null until inflation has finished.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RateIconView_
        extends BaseItemCell
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public RateIconView_(Context context) {
        super(context);
        init();
    }

    public RateIconView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RateIconView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.rate_icon, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The private notifier is made current only while registering, and the caller's is then
        // restored, so this view hears only its own notifications.
        OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(contextHolder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Yields null if the inflated layout has no view with this id.
        rateIconView = (ImageView) hasViews.internalFindViewById(R.id.rate_icon_view);
    }

}
