/*
 * Dagger factory for VersionService. create stores a Provider<Context>, and each get call asks
 * that provider for a Context and builds a new VersionService through newInstance, so no instance
 * is shared between calls.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VersionService_Factory implements Factory<VersionService> {
  private final Provider<Context> contextProvider;

  private VersionService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VersionService get() {
    return newInstance((Context) contextProvider.get());
  }

  public static VersionService_Factory create(Provider<Context> contextProvider) {
    return new VersionService_Factory(contextProvider);
  }

  public static VersionService newInstance(Context context) {
    return new VersionService(context);
  }
}
