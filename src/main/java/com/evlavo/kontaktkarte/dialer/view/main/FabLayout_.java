/*
 * Floating action button container extending BaseFabLayout, built from the fab_base layout. The
 * constructor registers the view with its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout into the view and fires that notifier. onViewChanged binds the tooltip and
 * the FloatingActionButton and then runs initViews, so initViews sees both fields set whenever the
 * layout contains them.
 */
package com.evlavo.kontaktkarte.dialer.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.CustomToolTipBase;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import mainview.BaseFabLayout;

public final class FabLayout_ extends BaseFabLayout implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public FabLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * Swaps in this view's notifier just long enough to register with it, then restores the
     * previous one so other views are unaffected.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tooltip = (CustomToolTipBase) hasViews.internalFindViewById(R.id.tooltip);
        actionButton = (FloatingActionButton) hasViews.internalFindViewById(R.id.action_btn);
        initViews();
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Keeps the inflate and binding to the first call; super.onFinishInflate still runs on
        // each call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.fab_base, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
