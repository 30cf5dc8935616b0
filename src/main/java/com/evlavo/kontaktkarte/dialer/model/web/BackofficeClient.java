/*
 * Loads legal notes (terms and privacy) through the injected backoffice REST template. The base
 * URI is read from string resources once, in the constructor. Each public getter passes a fixed
 * type and validity to getTermsOrPrivacy, which adds them as query parameters and requests a
 * LegalNote with CacheControl.REFRESH. HTTP failures reach the caller as HttpStatusCodeException.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import android.content.Context;
import android.net.Uri;

import de.evlavo.cdand.model.api.http.exception.HttpStatusCodeException;
import de.evlavo.cdand.model.api.http.header.CacheControl;

import res.StringRes;

/**
 * Client to load legal notes from the backoffice
 */
public class BackofficeClient
{
    private final Uri mTermsOrPrivacyUri;
    private final CdBackofficeRestTemplate mTemplate;

    public BackofficeClient(Context pContext, CdBackofficeRestTemplate pTemplate)
    {
        mTemplate = pTemplate;
        mTermsOrPrivacyUri = Uri.parse(pContext.getString(StringRes.backofficeLegalNoteUrl));
    }

    private LegalNote getTermsOrPrivacy(String pType, String pValidity) throws HttpStatusCodeException
    {
        // Uri is immutable, so each call builds its own query on the same base. For example,
        // getFutureTerms yields ?type=TERMS_AND_CONDITIONS&validity=future.
        Uri.Builder uriBuilder = mTermsOrPrivacyUri.buildUpon().appendQueryParameter("type", pType);

        // A null validity leaves the parameter out. Only getPrivacy does this.
        if(pValidity != null)
        {
            uriBuilder.appendQueryParameter("validity", pValidity);
        }

        return mTemplate.getForObject(uriBuilder.build(), LegalNote.class, CacheControl.REFRESH);
    }

    public LegalNote getCurrentTerms() throws HttpStatusCodeException
    {
        return getTermsOrPrivacy("TERMS_AND_CONDITIONS", "current");
    }

    public LegalNote getFutureTerms() throws HttpStatusCodeException
    {
        return getTermsOrPrivacy("TERMS_AND_CONDITIONS", "future");
    }

    public LegalNote getPrivacy() throws HttpStatusCodeException
    {
        return getTermsOrPrivacy("PRIVACY_APP", null);
    }
}
