/*
 * Dagger factory for VersionCheckInterceptor: create() keeps a VersionService provider, and each
 * get() fetches from it and builds a fresh interceptor via newInstance(), which callers can also
 * use directly.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import com.evlavo.kontaktkarte.dialer.model.VersionService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VersionCheckInterceptor_Factory implements Factory<VersionCheckInterceptor> {
  private final Provider<VersionService> versionServiceProvider;

  /**
   * Private, so instances come only from create().
   */
  private VersionCheckInterceptor_Factory(Provider<VersionService> versionServiceProvider) {
    this.versionServiceProvider = versionServiceProvider;
  }

  @Override
  public VersionCheckInterceptor get() {
    return newInstance(versionServiceProvider.get());
  }

  public static VersionCheckInterceptor_Factory create(
      Provider<VersionService> versionServiceProvider) {
    return new VersionCheckInterceptor_Factory(versionServiceProvider);
  }

  public static VersionCheckInterceptor newInstance(VersionService versionService) {
    return new VersionCheckInterceptor(versionService);
  }
}
