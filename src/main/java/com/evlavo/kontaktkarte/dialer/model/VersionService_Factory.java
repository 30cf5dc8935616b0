package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import unnamed.j33;
import unnamed.n61;

public final class VersionService_Factory implements n61 {
  private final j33 contextProvider;

  private VersionService_Factory(j33 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new VersionService from the provider's current value. The provider must
   * yield a Context or the cast fails.
   */
  @Override
  public VersionService get() {
    return newInstance((Context) contextProvider.get());
  }

  public static VersionService_Factory create(j33 contextProvider) {
    return new VersionService_Factory(contextProvider);
  }

  public static VersionService newInstance(Context context) {
    return new VersionService(context);
  }
}
