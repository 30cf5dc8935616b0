/*
 * Keeps one shared RemoteContactMapper_, created on first request with the application context and
 * returned unchanged on every later call.
 */
package com.evlavo.kontaktkarte.dialer.model.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemoteContactMapper_ extends RemoteContactMapper {
  private Context context_;
  private static RemoteContactMapper_ instance_;

  private RemoteContactMapper_(Context context) {
    context_ = context;
  }

  public static RemoteContactMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The previously current notifier is saved, cleared during construction and put back
      // afterwards.
      OnViewChangedNotifier contextWrapper_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new RemoteContactMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(contextWrapper_);
    }
    return instance_;
  }

  private void init_() {
  }

}
