/*
 * Builds a CallLogMetaDataContainer from R.layout.base_meta_data_container, the same layout and
 * the same three ids that UgcDataContainer_ binds. The constructor fetches the PreferenceHelper
 * for the context before anything is inflated. The first onFinishInflate inflates the layout and
 * passes this view to binder.a, and c fills divider, headerContainer and container.
 */
package com.evlavo.kontaktkarte.dialer.view.calllog;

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

public final class CallLogMetaDataContainer_ extends CallLogMetaDataContainer
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    public CallLogMetaDataContainer_(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        c_2 previous = c_2.c(binder);
        c_2.b(this);
        preferenceHelper = PreferenceHelper
            .getInstance(getContext());
        c_2.c(previous);
    }

    @Override
    public void c(a_2 finder) {
        // divider is kept as a plain View, so no cast is needed and any view type under that id is
        // accepted.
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
