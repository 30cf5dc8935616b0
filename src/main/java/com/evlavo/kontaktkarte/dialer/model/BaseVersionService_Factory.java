package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

/**
 * Each get() builds a new BaseVersionService; nothing is cached between calls.
 */
public final class BaseVersionService_Factory implements InstanceFactory {
  private final InstanceProvider contextProvider;

  private BaseVersionService_Factory(InstanceProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseVersionService get() {
    // The provider's value is cast to Context, so a provider yielding another type throws
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static BaseVersionService_Factory create(InstanceProvider contextProvider) {
    return new BaseVersionService_Factory(contextProvider);
  }

  public static BaseVersionService newInstance(Context context) {
    return new BaseVersionService(context);
  }
}
