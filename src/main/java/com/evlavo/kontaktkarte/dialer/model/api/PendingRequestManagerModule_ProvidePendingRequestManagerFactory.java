/*
 * Dagger factory that calls the module's provider method with the context from its provider on
 * each get(). The static providePendingRequestManager also serves callers without a factory
 * instance. It passes the result through Preconditions.checkNotNull, so a null manager fails here
 * with a NullPointerException instead of later where the manager is used. The context is cast from
 * a raw provider, so a wrong binding fails with ClassCastException.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import de.evlavo.cdand.model.api.PendingRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("Singleton")
public final class PendingRequestManagerModule_ProvidePendingRequestManagerFactory implements Factory {
  private final PendingRequestManagerModule module;

  private final Provider contextProvider;

  private PendingRequestManagerModule_ProvidePendingRequestManagerFactory(
      PendingRequestManagerModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingRequestManager get() {
    return providePendingRequestManager(module, (Context) contextProvider.get());
  }

  public static PendingRequestManagerModule_ProvidePendingRequestManagerFactory create(
      PendingRequestManagerModule module,
      Provider contextProvider) {
    return new PendingRequestManagerModule_ProvidePendingRequestManagerFactory(module, contextProvider);
  }

  public static PendingRequestManager providePendingRequestManager(
      PendingRequestManagerModule instance,
      Context context) {
    PendingRequestManager manager = instance.providePendingRequestManager(context);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
