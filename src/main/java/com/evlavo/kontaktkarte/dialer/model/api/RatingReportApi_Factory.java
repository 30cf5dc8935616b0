/*
 * Dagger factory building a new RatingReportApi from the ApiClient and UserSession providers on
 * every get(). create stores the providers, and newInstance is the plain constructor call. The raw
 * provider values are cast in get(), so a mismatched binding fails there with ClassCastException.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.UserSession;

public final class RatingReportApi_Factory implements Factory {
  private final Provider apiClientProvider;

  private final Provider userManagerProvider;

  private RatingReportApi_Factory(
      Provider apiClientProvider,
      Provider userManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RatingReportApi get() {
    return newInstance((ApiClient) apiClientProvider.get(), (UserSession) userManagerProvider.get());
  }

  public static RatingReportApi_Factory create(
      Provider apiClientProvider,
      Provider userManagerProvider) {
    return new RatingReportApi_Factory(apiClientProvider, userManagerProvider);
  }

  public static RatingReportApi newInstance(ApiClient apiClient, UserSession userManager) {
    return new RatingReportApi(apiClient, userManager);
  }
}
