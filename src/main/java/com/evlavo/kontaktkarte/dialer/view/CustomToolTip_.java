/*
 * Adds to CustomToolTipBase a call to initViews once the view has finished inflating. The
 * constructor registers this view as a listener on its private notifier. The first onFinishInflate
 * fires that notifier, which calls onViewChanged and thus initViews.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomToolTip_ extends CustomToolTipBase implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public CustomToolTip_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  private void initInjection() {
    OnViewChangedNotifier previousinjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    // The listener goes onto injectionHelper because it is the current notifier at this point.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousinjectionHelper);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViews();
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    // Guarded so initViews runs at most once even if onFinishInflate is invoked again.
    if (!inflated) {
      inflated = true;
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
