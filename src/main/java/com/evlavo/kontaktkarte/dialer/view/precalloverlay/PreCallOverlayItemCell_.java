/*
 * Sets up an item cell for the pre-call overlay. While its own injection helper is current, the
 * constructor registers the cell and fetches preference, number data, context, resource and
 * settings helpers for the view's context, then restores the previous helper. On the first
 * onFinishInflate the base item cell layout is inflated into the cell and inject is called.
 * findViews reads eleven child views by id, connects the phone button to onPhoneButtonClick and
 * finishes with bindViews. findView searches only this cell's hierarchy.
 */
package com.evlavo.kontaktkarte.dialer.view.precalloverlay;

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

import e6.ContextHelper;

import f6.SettingsHelper;

import h7.ResourceHelper;

import hc.Injectable;
import hc.InjectionHelper;
import hc.ViewFinder;

import x6.PreferenceHelper;

public final class PreCallOverlayItemCell_
extends PreCallOverlayItemCell
implements ViewFinder, Injectable {

    private boolean inflated = false;
    private final InjectionHelper viewInjector = new InjectionHelper();

    public PreCallOverlayItemCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The previous helper is returned here and restored at the end, so both the registration
        // and the helper fields belong to viewInjector's scope.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(viewInjector);
        InjectionHelper.register(this);
        preferenceHelper = PreferenceHelper.getInstance(getContext());
        numberDataProvider = NumberDataProvider_.getInstance_(getContext());
        contextHelper = ContextHelper.getInstance(getContext());
        resourceHelper = ResourceHelper.getInstance(getContext());
        settingsHelper = SettingsHelper.getInstance(getContext());
        InjectionHelper.replaceCurrent(injectionHelper);
    }

    @Override
    public void findViews(ViewFinder viewFinder) {
        // Each cast throws ClassCastException if the layout puts a view of another type at that
        // id.
        fadeLayout = (FadeLayout) viewFinder.findView(R.id.fade_view);
        nameLayout = (NameLayout) viewFinder.findView(R.id.name_layout);
        numberText = (TextView) viewFinder.findView(R.id.number);
        phoneNumberContainer = (LinearLayout) viewFinder.findView(R.id.phone_number_container);
        contactIcon = (ContactIconBase) viewFinder.findView(R.id.icon_contact);
        directoryIcon = (ImageView) viewFinder.findView(R.id.directory);
        phoneButton = (ImageView) viewFinder.findView(R.id.btn_phone);
        progressBar = (ProgressBar) viewFinder.findView(R.id.icon_progress_bar);
        addressView = (TextView) viewFinder.findView(R.id.address);
        ratingBar = (RatingBarView) viewFinder.findView(R.id.rating_bar_view);
        categoryView = (TextView) viewFinder.findView(R.id.category_view);
        // A missing btn_phone id makes findViewById return null; the listener is then skipped and
        // the cell still binds.
        if (phoneButton!= null) {
            phoneButton.setOnClickListener((new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPhoneButtonClick();
                }
            }));
        }
        // Called only after all eleven fields are set, so binding sees every found view, or null
        // for absent ids.
        bindViews();
    }

    @Override
    public View findView(int resourceId) {
        return findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // There is no child-count check: the layout is added on the first call even if XML
            // children exist, and the inflated flag prevents a second copy.
            inflate(getContext(), R.layout.base_item_cell, this);
            viewInjector.inject(this);
        }
        super.onFinishInflate();
    }

}
