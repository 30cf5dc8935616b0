/*
 * Inflates base_meta_data_container into this view on the first onFinishInflate and binds its
 * divider, header container and item container through c. The constructor sets preferenceHelper
 * from PreferenceHelper.getInstance between two c_2.c calls, the second receiving what the first
 * returned, so it is filled before any inflation happens.
 */
package com.evlavo.kontaktkarte.dialer.view.search;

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

public final class SearchMetaDataContainer_ extends SearchMetaDataContainer
    implements a_2, b_2
{

    private boolean inflated;
    private final c_2 viewInjector = new c_2();

    public SearchMetaDataContainer_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        inflated = false;
        initDependencies();
    }

    private void initDependencies()
    {
        c_2 injectionhelper = c_2.c(viewInjector);
        c_2.b(this);
        preferenceHelper = PreferenceHelper.getInstance(getContext());
        c_2.c(injectionhelper);
    }

    @Override
    public void onFinishInflate()
    {
        // Guarded by inflated so the layout is added once, while super.onFinishInflate still runs
        // on every call.
        if(!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.base_meta_data_container, this);
            viewInjector.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void c(a_2 viewfinder)
    {
        divider = viewfinder.i(R.id.divider);
        headerContainer = (FrameLayout)viewfinder.i(R.id.header_container);
        container = (LinearLayout)viewfinder.i(R.id.container);
    }

    @Override
    public View i(int i1)
    {
        return findViewById(i1);
    }
}
