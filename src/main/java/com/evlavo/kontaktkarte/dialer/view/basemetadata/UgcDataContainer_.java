/*
 * Inflates R.layout.base_meta_data_container into this view once and passes itself to binder.a,
 * answering id lookups from its children through i. The constructor also fetches the
 * PreferenceHelper for the context, so that field is set before any inflation or binding happens.
 * c stores the divider, header container and content container in inherited fields.
 */
package com.evlavo.kontaktkarte.dialer.view.basemetadata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import preferences.PreferenceHelper;

public final class UgcDataContainer_ extends UgcDataContainer
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    public UgcDataContainer_(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        c_2 previous = c_2.c(binder);
        c_2.b(this);
        // Assigned only after super(context, attrs) has returned, so preferenceHelper is still
        // null while the superclass constructor runs.
        preferenceHelper = PreferenceHelper
            .getInstance(getContext());
        c_2.c(previous);
    }

    @Override
    public void c(a_2 finder) {
        divider = finder
            .i(R.id.divider);
        headerContainer = (FrameLayout) finder
            .i(R.id.header_container);
        container = (LinearLayout) finder
            .i(R.id.container);

    }

    @Override
    public View i(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
        	inflated = true;

			View.inflate(getContext(), R.layout.base_meta_data_container, this);

			binder.a(this);
        }
        super.onFinishInflate();
    }


}
