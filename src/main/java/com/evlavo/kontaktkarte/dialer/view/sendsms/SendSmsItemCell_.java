/*
 * Fills a list cell view: on the first onFinishInflate it inflates base_item_cell, then c binds
 * eleven child views, wires the phone button to onPhoneButtonClick and calls initViews. The
 * constructor runs first and fills five helpers (preferences, number data, context, resources,
 * settings) from their getInstance factories, so they are assigned before any view is bound.
 */
package com.evlavo.kontaktkarte.dialer.view.sendsms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;
import com.evlavo.kontaktkarte.dialer.view.FadeLayout;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.ContactIconBase;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.NameLayout;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.RatingBarView;

import common.ContextHelper;

import settings.SettingsHelper;

import resources.ResourceHelper;

import hc.a_2;
import hc.b_2;
import hc.c_2;

import preferences.PreferenceHelper;

public final class SendSmsItemCell_ extends SendSmsContactView
    implements a_2, b_2
{

    /**
     * True after the first onFinishInflate; keeps base_item_cell from being inflated into the cell
     * again on a later call.
     */
    private boolean inflated;
    private final c_2 viewInjector = new c_2();

    public SendSmsItemCell_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        inflated = false;
        initDependencies();
    }

    private void initDependencies()
    {
        // The value c_2.c returns here is handed back to c_2.c once all five helpers are assigned.
        c_2 injectionhelper = c_2.c(viewInjector);
        c_2.b(this);
        preferenceHelper = PreferenceHelper.getInstance(getContext());
        numberDataProvider = NumberDataProvider_.getInstance_(getContext());
        contextHelper = ContextHelper.getInstance(getContext());
        resourceHelper = ResourceHelper.getInstance(getContext());
        settingsHelper = SettingsHelper.getInstance(getContext());
        c_2.c(injectionhelper);
    }

    @Override
    public void onFinishInflate()
    {
        if(!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.base_item_cell, this);
            viewInjector.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void c(a_2 viewfinder)
    {
        fadeLayout = (FadeLayout)viewfinder.i(R.id.fade_view);
        nameLayout = (NameLayout)viewfinder.i(R.id.name_layout);
        numberView = (TextView)viewfinder.i(R.id.number);
        phoneNumberContainer = (LinearLayout)viewfinder.i(R.id.phone_number_container);
        contactIcon = (ContactIconBase)viewfinder.i(R.id.icon_contact);
        directoryIcon = (ImageView)viewfinder.i(R.id.directory);
        phoneButton = (ImageView)viewfinder.i(R.id.btn_phone);
        progressBar = (ProgressBar)viewfinder.i(R.id.icon_progress_bar);
        addressView = (TextView)viewfinder.i(R.id.address);
        ratingBarView = (RatingBarView)viewfinder.i(R.id.rating_bar_view);
        categoryView = (TextView)viewfinder.i(R.id.category_view);
        // If btn_phone is absent from the inflated layout, findViewById gives null, no click
        // handler is set, and the other views are still initialized.
        if(phoneButton != null)
            phoneButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // Forwards every tap to onPhoneButtonClick.
                    onPhoneButtonClick();
                }

            });
        initViews();
    }

    @Override
    public View i(int i1)
    {
        // Resolves ids with findViewById, so an id missing from base_item_cell yields null.
        return findViewById(i1);
    }
}
