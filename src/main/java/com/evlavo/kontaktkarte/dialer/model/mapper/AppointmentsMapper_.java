/*
 * Keeps one process-wide AppointmentsMapper_, built on the first getInstance_ call from the
 * application context. Later calls return that same object, whatever context they pass.
 */
package com.evlavo.kontaktkarte.dialer.model.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentsMapper_ extends AppointmentsMapper {
  private Context context_;
  private static AppointmentsMapper_ instance_;

  private AppointmentsMapper_(Context context) {
    context_ = context;
  }

  public static AppointmentsMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      // replaceNotifier returns the notifier that was current before. It is cleared while building
      // and restored afterwards.
      OnViewChangedNotifier contextWrapper_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new AppointmentsMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(contextWrapper_);
    }
    return instance_;
  }

  private void init_() {
  }

}
