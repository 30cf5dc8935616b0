/*
 * A dependency-injection provider that builds a new BackofficeClient on each get(), using a
 * Context and a CdBackofficeRestTemplate taken from the two providers given to create or the
 * constructor.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import di.InstanceProvider;

import android.content.Context;

public final class BackofficeClient_Factory implements InstanceProvider
{
    private final InstanceProvider contextProvider;
    private final InstanceProvider templateProvider;

    @Override
    public BackofficeClient get()
    {
        // The casts require contextProvider to yield a Context and templateProvider to yield a
        // CdBackofficeRestTemplate; any other type throws ClassCastException here. Nothing is
        // cached.
        return newInstance((Context) contextProvider.get(), (CdBackofficeRestTemplate) templateProvider.get());
    }

    public BackofficeClient_Factory(InstanceProvider pContextProvider, InstanceProvider pTemplateProvider)
    {
        contextProvider = pContextProvider;
        templateProvider = pTemplateProvider;
    }

    public static BackofficeClient_Factory create(InstanceProvider pContextProvider, InstanceProvider pTemplateProvider)
    {
        return new BackofficeClient_Factory(pContextProvider, pTemplateProvider);
    }

    public static BackofficeClient newInstance(Context pContext, CdBackofficeRestTemplate pTemplate)
    {
        return new BackofficeClient(pContext, pTemplate);
    }
}
