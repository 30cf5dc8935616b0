/*
 * Fills this view with the children of R.layout.base_meta_data_item_layout the first time
 * onFinishInflate runs, then passes itself to binder.a. As an a_2, it resolves ids through
 * findViewById on those children. Its c method copies three of them into inherited fields. Only a
 * Context-and-AttributeSet constructor is declared.
 */
package com.evlavo.kontaktkarte.dialer.view.basemetadata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.a_2;
import hc.b_2;
import hc.c_2;

public final class MetaDataItemLayoutOnPrimary_ extends MetaDataItemLayoutOnPrimary
    implements a_2, b_2 {

    private boolean inflated = false;

    private final c_2 binder = new c_2();

    public MetaDataItemLayoutOnPrimary_(Context context,
            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // register this view with its own notifier, then restore the previous one
        c_2 previous = c_2.c(binder);
        c_2.b(this);
        c_2.c(previous);
    }

    @Override
    public void c(a_2 finder) {
        // Each cast throws ClassCastException if the layout puts a different view type under that
        // id; an id that is absent leaves the field null instead.
        rootLayout = (LinearLayout) finder
            .i(R.id.root_layout);
        actionIcon = (ImageView) finder
            .i(R.id.action_icon);
        actionView = (TextView) finder
            .i(R.id.action_view);

    }

    @Override
    public View i(int resId) {
        return findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
        	inflated = true;

			View.inflate(getContext(), R.layout.base_meta_data_item_layout, this);

			binder.a(this);
        }
        super.onFinishInflate();
    }


}
