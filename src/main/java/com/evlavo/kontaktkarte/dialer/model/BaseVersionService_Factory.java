/*
 * Dagger factory that builds a new BaseVersionService on every get(), reading the Context from the
 * provider at that moment. create wraps a provider, while newInstance builds directly from a given
 * Context.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BaseVersionService_Factory implements Factory<BaseVersionService> {
  private final Provider<Context> contextProvider;

  private BaseVersionService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseVersionService get() {
    return newInstance((Context) contextProvider.get());
  }

  public static BaseVersionService_Factory create(Provider<Context> contextProvider) {
    return new BaseVersionService_Factory(contextProvider);
  }

  public static BaseVersionService newInstance(Context context) {
    return new BaseVersionService(context);
  }
}
