/*
 * Holds one LocalContactDao for the whole process, created on the first getInstance_ call and
 * returned unchanged by every later call.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocalContactDao_ extends LocalContactDao {
  private Context context_;
  private Object rootFragment_;

  private static LocalContactDao_ instance_;

  private LocalContactDao_(Context context) {
    super(context);
    this.context_ = context;
  }

  private LocalContactDao_(Context context, Object rootFragment) {
    super(context);
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  /**
   * Only the first caller's context counts, and it is narrowed to the application context so the
   * instance does not keep an activity alive. Contexts passed on later calls are ignored.
   */
  public static LocalContactDao_ getInstance_(Context context) {
    if (instance_ == null) {
      // The singleton is built without any view notifier active.
      OnViewChangedNotifier previous_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new LocalContactDao_(context.getApplicationContext());
      instance_.init_();
      // Puts back whatever notifier was current before, so building the singleton leaves the
      // shared notifier state as it found it.
      OnViewChangedNotifier.replaceNotifier(previous_);
    }
    return instance_;
  }

  private void init_() {
  }

}
