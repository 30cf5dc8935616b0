/*
 * Extends ReloadBtnElement to supply its data provider, its preloader and reload views, and a
 * click handler. The constructor fetches the data provider and registers this view with its own
 * notifier. The first onFinishInflate inflates reload_btn_element and fires the notifier. The
 * listener then binds the preloader text, the reload button and its label, and routes clicks on
 * the button to the parent's onReloadClicked.
 */
package com.evlavo.kontaktkarte.dialer.view.numberratingslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import data.DataProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReloadBtnElement_ extends ReloadBtnElement implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ReloadBtnElement_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    private void inject() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched at construction, so the provider is available before any view exists or any
        // click can happen.
        dataProvider = DataProvider.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        preloaderText = (TextView) finder.internalFindViewById(R.id.tv_rating_preloader);
        this.reloadButton = finder.internalFindViewById(R.id.reload);
        reloadLabel = (TextView) finder.internalFindViewById(R.id.reload_text);
        // If the layout has no view with the reload id, no click handler is attached and
        // onReloadClicked is never triggered, but no exception is thrown.
        if (this.reloadButton != null) {
            this.reloadButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReloadBtnElement_.this.onReloadClicked();
                }
            });
        }
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // This inflate must come before notifyViewChanged, because the lookups in
            // onViewChanged search this view's children.
            View.inflate(getContext(), R.layout.reload_btn_element, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
