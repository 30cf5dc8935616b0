/*
 * Extends ItemHeadline to bind its headline text view after inflation. The constructor only
 * registers this view with its own notifier. The first onFinishInflate inflates the headline item
 * layout into this view and fires the notifier. The listener then sets headlineTitle and calls the
 * parent's onViewsBound hook.
 */
package com.evlavo.kontaktkarte.dialer.slideshow.fragments.views.content.onepager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import onepager.ItemHeadline;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemHeadline_ extends ItemHeadline implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ItemHeadline_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    private void inject() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        // This registration happens while this view's notifier is swapped in, so it is this
        // notifier that later calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        headlineTitle = (TextView) finder.internalFindViewById(R.id.headline_title);
        // Runs only after headlineTitle is assigned, so the parent's hook can safely use it.
        onViewsBound();
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout from being added twice. Without it, a repeated call would
        // nest a second copy of the headline and rebind to it.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.slide_content_rating_one_pager_item_headline, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
