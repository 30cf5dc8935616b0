/*
 * Registered by the activity's base constructor; when a context first becomes available it marks
 * the activity injected and fetches its generated component, which creates the component manager.
 */
package com.evlavo.kontaktkarte.dialer.slideshow;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import unnamed.SlideshowActivityComponent;

public final class SlideshowActivityInjectListener implements OnContextAvailableListener {

  public final SlideshowActivity activity;

  public SlideshowActivityInjectListener(SlideshowActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_SlideshowActivity hiltActivity = activity;
    // The flag makes later callbacks do nothing.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      // nothing to inject; only the component type is checked
      ((SlideshowActivityComponent) hiltActivity.generatedComponent()).getClass();
    }
  }
}
