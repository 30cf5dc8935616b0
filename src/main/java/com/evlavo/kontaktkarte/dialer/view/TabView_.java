/*
 * Binds a tab strip to its layout, taking an indicator view and the container for tab content. It
 * has only the one- and two-argument constructors, and each registers the view with a private
 * notifier. onFinishInflate inflates the layout once and fires the notifier to reach
 * onViewChanged.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.evlavo.kontaktkarte.dialer.R;

public final class TabView_
    extends TabBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TabView_(Context context) {
        super(context);
        init();
    }

    public TabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.tabs, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Kept as a plain View, with no cast.
        tabIndicator = hasViews.findViewById(R.id.tab_indicator);
        tabContent = ((LinearLayout) hasViews.findViewById(R.id.tab_content));
    }

}
