/*
 * Lazily creates and caches one DefaultRestTemplate for the whole process, handing it the
 * application context through mContext.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefaultRestTemplate_ extends DefaultRestTemplate {
  private Context context_;
  private Object rootFragment_;

  private static DefaultRestTemplate_ instance_;

  private DefaultRestTemplate_(Context context) {
    super(context);
    this.context_ = context;
  }

  private DefaultRestTemplate_(Context context, Object rootFragment) {
    super(context);
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  /**
   * Later calls return the cached object whatever context they pass. While instance_ is null, the
   * template is built, initialised and the previous notifier restored, in that order.
   */
  public static DefaultRestTemplate_ getInstance_(Context context) {
    if (instance_ == null) {
      // The singleton is built without any view notifier active.
      OnViewChangedNotifier previous_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new DefaultRestTemplate_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previous_);
    }
    return instance_;
  }

  private void init_() {
        // This assignment happens only after the superclass constructor has returned, so that
        // constructor does not see it.
        mContext = context_;
    }

}
