/*
 * Dagger factory for TermsAcceptedInterceptor: create() wraps a preferences provider, and each
 * get() asks that provider again and builds a new interceptor through newInstance().
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import unnamed.BlockFilterPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TermsAcceptedInterceptor_Factory implements Factory<TermsAcceptedInterceptor> {
  private final Provider<BlockFilterPreferences> preferencesProvider;

  private TermsAcceptedInterceptor_Factory(Provider<BlockFilterPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TermsAcceptedInterceptor get() {
    // Nothing is cached, so two get() calls yield two distinct interceptors, though they share
    // preferences if the provider returns one instance.
    return newInstance(preferencesProvider.get());
  }

  public static TermsAcceptedInterceptor_Factory create(
      Provider<BlockFilterPreferences> preferencesProvider) {
    return new TermsAcceptedInterceptor_Factory(preferencesProvider);
  }

  public static TermsAcceptedInterceptor newInstance(BlockFilterPreferences preferences) {
    return new TermsAcceptedInterceptor(preferences);
  }
}
