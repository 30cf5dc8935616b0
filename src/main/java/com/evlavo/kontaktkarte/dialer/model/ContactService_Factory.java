package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;
import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao;

import unnamed.AppEventBus;
import unnamed.InstanceFactory;
import unnamed.InstanceProvider;
import unnamed.NumberDisplayHelper;
import unnamed.UserSession;

/**
 * Provider-backed factory. Each get() builds a new ContactService and pulls every dependency from
 * its provider at that moment.
 */
public final class ContactService_Factory implements InstanceFactory {

    private final InstanceProvider contextProvider;
    private final InstanceProvider clientProvider;
    private final InstanceProvider userManagerProvider;
    private final InstanceProvider eventBusProvider;
    private final InstanceProvider oApiClientProvider;
    private final InstanceProvider displayNameManagerProvider;
    private final InstanceProvider localContactDaoProvider;

    /**
     * Providers must be given in the same order as the ContactService constructor parameters.
     */
    private ContactService_Factory(InstanceProvider contextProvider,
                                   InstanceProvider clientProvider,
                                   InstanceProvider userManagerProvider,
                                   InstanceProvider eventBusProvider,
                                   InstanceProvider oApiClientProvider,
                                   InstanceProvider displayNameManagerProvider,
                                   InstanceProvider localContactDaoProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.userManagerProvider = userManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.oApiClientProvider = oApiClientProvider;
        this.displayNameManagerProvider = displayNameManagerProvider;
        this.localContactDaoProvider = localContactDaoProvider;
    }

    public static ContactService_Factory create(InstanceProvider contextProvider,
                                                InstanceProvider clientProvider,
                                                InstanceProvider userManagerProvider,
                                                InstanceProvider eventBusProvider,
                                                InstanceProvider oApiClientProvider,
                                                InstanceProvider displayNameManagerProvider,
                                                InstanceProvider localContactDaoProvider) {
        return new ContactService_Factory(contextProvider, clientProvider, userManagerProvider, eventBusProvider, oApiClientProvider, displayNameManagerProvider, localContactDaoProvider);
    }

    /**
     * Builds directly from ready instances, bypassing the providers.
     */
    public static ContactService newInstance(Context context,
                                             ApiClient client,
                                             UserSession userSession,
                                             AppEventBus eventBus,
                                             ObservableApiClient oApiClient,
                                             NumberDisplayHelper numberDisplayHelper,
                                             ExtendedLocalContactDao localContactDao) {
        return new ContactService(context, client, userSession, eventBus, oApiClient, numberDisplayHelper, localContactDao);
    }

    @Override
    public ContactService get() {
        // Each cast throws ClassCastException if a provider yields an object of the wrong type.
        return newInstance(((Context) contextProvider.get()),
                ((ApiClient) clientProvider.get()),
                ((UserSession) userManagerProvider.get()),
                ((AppEventBus) eventBusProvider.get()),
                ((ObservableApiClient) oApiClientProvider.get()),
                ((NumberDisplayHelper) displayNameManagerProvider.get()),
                ((ExtendedLocalContactDao) localContactDaoProvider.get()));
    }
}
