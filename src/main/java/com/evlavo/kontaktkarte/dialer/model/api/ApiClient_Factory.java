/*
 * Dagger factory that builds a new ApiClient from the context and CdwsRestTemplate providers on
 * each get(). create stores the providers, and newInstance calls the constructor directly. Values
 * from the raw providers are cast in get(), so a wrong binding surfaces there as a
 * ClassCastException.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiClient_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider cdwsRestTemplateProvider;

  private ApiClient_Factory(
      Provider contextProvider,
      Provider cdwsRestTemplateProvider) {
    this.contextProvider = contextProvider;
    this.cdwsRestTemplateProvider = cdwsRestTemplateProvider;
  }

  @Override
  public ApiClient get() {
    return newInstance((Context) contextProvider.get(), (CdwsRestTemplate) cdwsRestTemplateProvider.get());
  }

  public static ApiClient_Factory create(
      Provider contextProvider,
      Provider cdwsRestTemplateProvider) {
    return new ApiClient_Factory(contextProvider, cdwsRestTemplateProvider);
  }

  public static ApiClient newInstance(Context context, CdwsRestTemplate restTemplate) {
    return new ApiClient(context, restTemplate);
  }
}
