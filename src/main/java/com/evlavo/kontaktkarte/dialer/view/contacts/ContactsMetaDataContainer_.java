/*
 * Extends ContactsMetaDataContainer to supply its data provider and the views it arranges. The
 * data provider singleton is fetched in the constructor. The divider, header container and item
 * container are found only after the first onFinishInflate has inflated base_meta_data_container
 * into this view and fired the notifier. Code in the parent that touches those views must
 * therefore run after inflation, while dataProvider can be used from construction on.
 */
package com.evlavo.kontaktkarte.dialer.view.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;

import data.DataProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsMetaDataContainer_ extends ContactsMetaDataContainer implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ContactsMetaDataContainer_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    private void inject() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This is fetched inside the swap window but does not depend on it. It only needs the
        // context, which is available once super has run.
        dataProvider = DataProvider.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The divider is kept as a plain View because the code never casts it. The other two views
        // are cast to the container types that the layout is expected to use.
        divider = finder.internalFindViewById(R.id.divider);
        headerContainer = (FrameLayout) finder.internalFindViewById(R.id.header_container);
        container = (LinearLayout) finder.internalFindViewById(R.id.container);
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // The layout is inflated with this view as its parent. Its root children become direct
            // children of the container, which the lookups below rely on.
            View.inflate(getContext(), R.layout.base_meta_data_container, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
