/*
 * Dagger factory that builds ContactService from seven providers. create() only stores the
 * providers. Each get() asks every provider once, in constructor order, casts the raw results to
 * the parameter types and passes them to newInstance, which calls the constructor. A new
 * ContactService is therefore built on every get(); whether its dependencies are shared depends on
 * what each provider returns. newInstance can also be called directly with ready-made objects.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;
import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import unnamed.NumberDisplayHelper;
import unnamed.UserSession;

public final class ContactService_Factory implements Factory<ContactService> {

    /**
     * The providers are raw types, so a provider of the wrong type passes create() and fails with
     * ClassCastException only when get() runs.
     */
    private final Provider contextProvider;
    private final Provider clientProvider;
    private final Provider userManagerProvider;
    private final Provider eventBusProvider;
    private final Provider oApiClientProvider;
    private final Provider displayNameManagerProvider;
    private final Provider localContactDaoProvider;

    /**
     * Private, so instances come only from create().
     */
    private ContactService_Factory(Provider contextProvider,
                                   Provider clientProvider,
                                   Provider userManagerProvider,
                                   Provider eventBusProvider,
                                   Provider oApiClientProvider,
                                   Provider displayNameManagerProvider,
                                   Provider localContactDaoProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.userManagerProvider = userManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.oApiClientProvider = oApiClientProvider;
        this.displayNameManagerProvider = displayNameManagerProvider;
        this.localContactDaoProvider = localContactDaoProvider;
    }

    /**
     * The argument order must match the constructor; swapping two providers still compiles but
     * fails at get().
     */
    public static ContactService_Factory create(Provider contextProvider,
                                                Provider clientProvider,
                                                Provider userManagerProvider,
                                                Provider eventBusProvider,
                                                Provider oApiClientProvider,
                                                Provider displayNameManagerProvider,
                                                Provider localContactDaoProvider) {
        return new ContactService_Factory(contextProvider, clientProvider, userManagerProvider, eventBusProvider, oApiClientProvider, displayNameManagerProvider, localContactDaoProvider);
    }

    public static ContactService newInstance(Context context,
                                             ApiClient client,
                                             UserSession userSession,
                                             EventBus eventBus,
                                             ObservableApiClient oApiClient,
                                             NumberDisplayHelper numberDisplayHelper,
                                             ExtendedLocalContactDao localContactDao) {
        return new ContactService(context, client, userSession, eventBus, oApiClient, numberDisplayHelper, localContactDao);
    }

    /**
     * Java evaluates the arguments left to right, so the providers are queried in constructor
     * order on each call.
     */
    @Override
    public ContactService get() {
        return newInstance(((Context) contextProvider.get()),
                ((ApiClient) clientProvider.get()),
                ((UserSession) userManagerProvider.get()),
                ((EventBus) eventBusProvider.get()),
                ((ObservableApiClient) oApiClientProvider.get()),
                ((NumberDisplayHelper) displayNameManagerProvider.get()),
                ((ExtendedLocalContactDao) localContactDaoProvider.get()));
    }
}
