/*
 * Builds the ControlButtonLayoutBase view and gives it a ContextProvider for its own context at
 * construction. This class registers no listener, so the notification sent on first inflation
 * triggers no callback here.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import helper.ContextProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ControlButtonLayout_ extends ControlButtonLayoutBase implements HasViews {
  private boolean inflated = false;

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public ControlButtonLayout_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  private void initInjection() {
    OnViewChangedNotifier previousinjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    // contextProvider is set inside the constructor, so it is available before inflation finishes.
    contextProvider = new ContextProvider(getContext());
    OnViewChangedNotifier.replaceNotifier(previousinjectionHelper);
  }

  @Override
  public View internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onFinishInflate() {
    // The inflated flag limits the notification to the first onFinishInflate call.
    if (!inflated) {
      inflated = true;
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
