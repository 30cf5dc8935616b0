/*
 * Assembles an ItemCellBase list cell. The constructor supplies preference, context, resource and
 * settings helpers and a NumberDataProvider_ instance, and registers the cell on a private
 * notifier. On the first onFinishInflate the cell inflates base_item_cell into itself and fires
 * the notifier. onViewChanged then binds eleven child views, attaches the phone button's click
 * handler and calls setUpViews. The helpers are ready before setUpViews runs, and the child views
 * only after inflation.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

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

import helper.ContextHelper;

import settings.SettingsHelper;

import resources.ResourceHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import preferences.PreferenceHelper;

public final class BaseItemCell_ extends ItemCellBase implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public BaseItemCell_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  private void initInjection() {
    OnViewChangedNotifier previousinjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    preferenceHelper = PreferenceHelper.get(getContext());
    numberDataProvider = NumberDataProvider_.getInstance_(getContext());
    contextHelper = ContextHelper.get(getContext());
    resourceHelper = ResourceHelper.get(getContext());
    settingsHelper = SettingsHelper.get(getContext());
    OnViewChangedNotifier.replaceNotifier(previousinjectionHelper);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    fadeLayout = (FadeLayout) hasViews.internalFindViewById(R.id.fade_view);
    // nameLayout and contactIcon are cast to the base types NameLayout and ContactIconBase, so the
    // layout may place any subclass of those types at these ids.
    nameLayout = (NameLayout) hasViews.internalFindViewById(R.id.name_layout);
    numberView = (TextView) hasViews.internalFindViewById(R.id.number);
    phoneNumberContainer = (LinearLayout) hasViews.internalFindViewById(R.id.phone_number_container);
    contactIcon = (ContactIconBase) hasViews.internalFindViewById(R.id.icon_contact);
    directoryIcon = (ImageView) hasViews.internalFindViewById(R.id.directory);
    btnPhone = (ImageView) hasViews.internalFindViewById(R.id.btn_phone);
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.icon_progress_bar);
    addressView = (TextView) hasViews.internalFindViewById(R.id.address);
    ratingBarView = (RatingBarView) hasViews.internalFindViewById(R.id.rating_bar_view);
    categoryView = (TextView) hasViews.internalFindViewById(R.id.category_view);
    // The null check lets the layout omit btn_phone. Without that button no click handler is
    // attached, and onPhoneButtonClick is never triggered from here.
    if (btnPhone != null) {
      btnPhone.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BaseItemCell_.this.onPhoneButtonClick();
        }
      });
    }
    // setUpViews runs last, after every field above has been assigned, so it sees all of them,
    // with null for any id the layout lacks.
    setUpViews();
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // Children from base_item_cell are added to this view before the notifier fires, so the
      // lookups in onViewChanged can find them. The flag prevents a second copy.
      View.inflate(getContext(), R.layout.base_item_cell, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
