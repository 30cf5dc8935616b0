/*
 * Sets up an item cell for the post-call overlay. The constructor makes a dedicated injection
 * helper current, registers the cell, fills its service fields from the view's context, then
 * restores the previous helper. When inflation finishes, the base item cell layout is added as
 * children and inject is called. findViews looks up eleven child views by id, connects the phone
 * button to onPhoneButtonClick and ends with bindViews. findView resolves ids against this cell
 * only.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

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
import e6.ContextProvider;

import f6.SettingsHelper;

import h7.ResourceHelper;

import hc.Injectable;
import hc.InjectionHelper;
import hc.ViewFinder;

import x6.PreferenceHelper;

public final class PostCallOverlayItemCell_
extends PostCallOverlayItemCell
implements ViewFinder, Injectable {

    private boolean inflated = false;
    private final InjectionHelper viewInjector = new InjectionHelper();

    public PostCallOverlayItemCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The previous helper is held here and restored at the end. Registration and the field
        // assignments happen while viewInjector is current, and any outer helper is left
        // unchanged.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(viewInjector);
        // A new ContextProvider is created for each cell; the other service fields come from
        // getInstance calls with the same context.
        contextProvider = new ContextProvider(getContext());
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
        // Each cast throws ClassCastException if the view at that id has another type.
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
        // findViewById returns null when the id is absent from the inflated layout, so the
        // listener is attached only when the button exists.
        if (phoneButton!= null) {
            phoneButton.setOnClickListener((new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPhoneButtonClick();
                }
            }));
        }
        // Called last so that every field above is already assigned, or null where an id was
        // missing, when the views are bound.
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
            // Inflated on the first call even if the cell already has children from XML; the
            // inflated flag is the only guard against adding the layout twice.
            inflate(getContext(), R.layout.base_item_cell, this);
            viewInjector.inject(this);
        }
        super.onFinishInflate();
    }

}
