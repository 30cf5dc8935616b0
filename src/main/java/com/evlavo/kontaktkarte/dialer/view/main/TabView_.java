/*
 * Tab view extending BaseTabView, built from the tabs layout. The constructor fetches a
 * ThemeHelper and registers the view with its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout and fires the notifier. onViewChanged then binds the tab content container
 * and the indicator.
 */
package com.evlavo.kontaktkarte.dialer.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;

import theme.ThemeHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mainview.BaseTabView;

public final class TabView_ extends BaseTabView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * themeHelper is set here, after the superclass constructor has returned, so it can be used
     * from then on but not during super(...).
     */
    private void injectDependencies() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.themeHelper = ThemeHelper.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tabContent = (LinearLayout) hasViews.internalFindViewById(R.id.tab_content);
        // The indicator is stored as a plain View without a cast, so any View type in the layout
        // fits.
        this.tabIndicator = hasViews.internalFindViewById(R.id.tab_indicator);
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Inflates the tabs layout into this view before notifying, so the two lookups find
            // the new children.
            inflate(getContext(), R.layout.tabs, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
