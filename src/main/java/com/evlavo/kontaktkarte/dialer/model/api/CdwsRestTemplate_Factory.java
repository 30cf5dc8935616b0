/*
 * Dagger factory that builds a new CdwsRestTemplate from four providers each time get() is called.
 * create only stores the providers, and newInstance is the plain constructor call, usable without
 * a factory. The providers are raw, so get() casts each value; a binding of the wrong type fails
 * there with ClassCastException rather than at compile time.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import de.evlavo.cdand.model.api.PendingRequestManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CdwsRestTemplate_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider pendingRequestManagerProvider;

  private final Provider termsAcceptedInterceptorProvider;

  private final Provider versionCheckInterceptorProvider;

  private CdwsRestTemplate_Factory(
      Provider contextProvider,
      Provider pendingRequestManagerProvider,
      Provider termsAcceptedInterceptorProvider,
      Provider versionCheckInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.pendingRequestManagerProvider = pendingRequestManagerProvider;
    this.termsAcceptedInterceptorProvider = termsAcceptedInterceptorProvider;
    this.versionCheckInterceptorProvider = versionCheckInterceptorProvider;
  }

  @Override
  public CdwsRestTemplate get() {
    // Arguments go in constructor order: context, pending-request manager, terms interceptor,
    // version interceptor. Swapping the two interceptor providers would compile but fail at the
    // casts.
    return newInstance(
        (Context) contextProvider.get(),
        (PendingRequestManager) pendingRequestManagerProvider.get(),
        (TermsAcceptedInterceptor) termsAcceptedInterceptorProvider.get(),
        (VersionCheckInterceptor) versionCheckInterceptorProvider.get());
  }

  public static CdwsRestTemplate_Factory create(
      Provider contextProvider,
      Provider pendingRequestManagerProvider,
      Provider termsAcceptedInterceptorProvider,
      Provider versionCheckInterceptorProvider) {
    return new CdwsRestTemplate_Factory(
        contextProvider,
        pendingRequestManagerProvider,
        termsAcceptedInterceptorProvider,
        versionCheckInterceptorProvider);
  }

  public static CdwsRestTemplate newInstance(
      Context context,
      PendingRequestManager pendingRequestManager,
      TermsAcceptedInterceptor termsInterceptor,
      VersionCheckInterceptor versionCheckInterceptor) {
    return new CdwsRestTemplate(
        context, pendingRequestManager, termsInterceptor, versionCheckInterceptor);
  }
}
