/*
 * A provider that creates a CdBackofficeRestTemplate from the Context supplied by contextProvider.
 * create and newInstance are static entry points for wiring and for direct construction.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import di.InstanceProvider;

import android.content.Context;

public final class CdBackofficeRestTemplate_Factory implements InstanceProvider
{
    private final InstanceProvider contextProvider;

    @Override
    public CdBackofficeRestTemplate get()
    {
        // Nothing is cached, so each get() returns a separate template.
        return newInstance((Context) contextProvider.get());
    }

    public CdBackofficeRestTemplate_Factory(InstanceProvider pContextProvider)
    {
        contextProvider = pContextProvider;
    }

    public static CdBackofficeRestTemplate_Factory create(InstanceProvider pContextProvider)
    {
        return new CdBackofficeRestTemplate_Factory(pContextProvider);
    }

    public static CdBackofficeRestTemplate newInstance(Context pContext)
    {
        return new CdBackofficeRestTemplate(pContext);
    }
}
