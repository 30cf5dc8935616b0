/*
 * Dagger factory that creates a new ObservableApiClient around the provided ApiClient on every
 * get(). Each instance has its own request map, so identical requests are merged only among users
 * of the same instance.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObservableApiClient_Factory implements Factory {
  private final Provider clientProvider;

  private ObservableApiClient_Factory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ObservableApiClient get() {
    return newInstance((ApiClient) clientProvider.get());
  }

  public static ObservableApiClient_Factory create(Provider clientProvider) {
    return new ObservableApiClient_Factory(clientProvider);
  }

  public static ObservableApiClient newInstance(ApiClient client) {
    return new ObservableApiClient(client);
  }
}
