/*
 * Connects SilentModeInfoBannerBase to its helpers and layout, then calls setUpBanner. The
 * constructor fills contextProvider, preferenceHelper and silentModeHelper and registers the view
 * on a private notifier. The first onFinishInflate inflates silent_mode_info_banner into the view
 * and fires the notifier, whose onViewChanged finds infoBannerAction and sets up the banner.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import helper.ContextProvider;
import helper.SilentModeHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import preferences.PreferenceHelper;

public final class SilentModeInfoBanner_ extends SilentModeInfoBannerBase implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public SilentModeInfoBanner_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  private void initInjection() {
    OnViewChangedNotifier previousinjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    contextProvider = new ContextProvider(getContext());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // All helpers are assigned in the constructor, so they are already set when setUpBanner runs
    // from onViewChanged.
    preferenceHelper = PreferenceHelper.get(getContext());
    silentModeHelper = SilentModeHelper.get(getContext());
    OnViewChangedNotifier.replaceNotifier(previousinjectionHelper);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    infoBannerAction = (TextView) hasViews.internalFindViewById(R.id.info_banner_action);
    // setUpBanner runs only after infoBannerAction is looked up. That field is null if the layout
    // lacks the id.
    setUpBanner();
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // The banner's children must be added before the notification, or the lookup in
      // onViewChanged would find nothing.
      View.inflate(getContext(), R.layout.silent_mode_info_banner, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
