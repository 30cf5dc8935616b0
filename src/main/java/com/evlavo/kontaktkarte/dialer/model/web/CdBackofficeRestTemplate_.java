/*
 * Keeps a single CdBackofficeRestTemplate for the process, created lazily and handed the
 * application context through mContext in init_.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CdBackofficeRestTemplate_ extends CdBackofficeRestTemplate {
  private Context context_;
  private Object rootFragment_;

  private static CdBackofficeRestTemplate_ instance_;

  private CdBackofficeRestTemplate_(Context context) {
    super(context);
    this.context_ = context;
  }

  private CdBackofficeRestTemplate_(Context context, Object rootFragment) {
    super(context);
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  /**
   * The first call fixes the context. BackofficeClient_ reaches this method from its own init_, so
   * the template may be built as a side effect of creating the client.
   */
  public static CdBackofficeRestTemplate_ getInstance_(Context context) {
    if (instance_ == null) {
      // The singleton is built without any view notifier active.
      OnViewChangedNotifier previous_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new CdBackofficeRestTemplate_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previous_);
    }
    return instance_;
  }

  private void init_() {
        // mContext receives the application context stored by the constructor, not the caller's
        // original context.
        mContext = context_;
    }

}
