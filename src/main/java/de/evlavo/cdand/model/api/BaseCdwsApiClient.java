/*
 * Builds request URIs under one base URI and hands them to a SimpleRestTemplate for contact
 * lookups by phone number, the spam number list and event tracking. Lookups take a CacheControl
 * that is passed through to the template, and a directory list that falls back to the searchable
 * directories when it is empty. Results that come back null become empty arrays.
 */
package de.evlavo.cdand.model.api;

import android.net.Uri;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.api.http.SimpleRestTemplate;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.api.http.header.CacheControl;
import de.evlavo.cdand.model.event.TrackingEvent;
import de.evlavo.cdand.util.Logging;

import unnamed.CommonUtils;
import unnamed.Concatenator;
import unnamed.DebugLog;
import unnamed.StringUtil;

public class BaseCdwsApiClient {

    // @formatter:off
    protected static final int ONE_DAY     = 86400;
    protected static final int ONE_WEEK    = ONE_DAY * 7;
    protected static final int ONE_MONTH   = ONE_DAY * 30;
    // @formatter:on

    protected final Uri mBaseUri;
    protected final SimpleRestTemplate mTemplate;
    protected final Directory[] mSearchableDirs;
    protected final String mTag;

    public BaseCdwsApiClient(SimpleRestTemplate template, Uri baseUri, Directory[] searchableDirs, String tag) {
        mTag = tag;
        mBaseUri = baseUri;
        mTemplate = template;
        mSearchableDirs = searchableDirs;
        // The fields are assigned first and then checked, so a null base URI or template still
        // ends construction with a NullPointerException; searchableDirs is not checked.
        if (mBaseUri == null) {
            DebugLog.i("Uri must not be null.");
            throw new NullPointerException();
        }
        if (template == null) {
            DebugLog.i("SimpleRestTemplate must not be null.");
            throw new NullPointerException();
        }
    }

    /**
     * Returns only the first of the contacts from getContactsByNumber and turns an empty result
     * into an EntityNotFoundException naming the number and the resolved directories.
     */
    public ContactAO getContactByNumber(String number, CacheControl cacheControl, Directory... directories) throws EntityNotFoundException {
        ContactAO[] contactAOs = getContactsByNumber(number, cacheControl, directories);
        if (CommonUtils.isEmptyArray(contactAOs)) {
            throw new EntityNotFoundException(
                    Concatenator.join(
                         "No contact for number ", number, " in directories ", toParam(directories), "."
                    )
            );
        }
        return contactAOs[0];
    }

    public ContactAO[] getContactsByNumber(String number, CacheControl cacheControl, Directory... directories) {
        Logging.d(mTag, Concatenator.join("Searching remote contacts by number: ", number, " (Directories: ", toParam(directories), ")"));
        // Yields base/contact/number/<number>?directories=<list>; appendPath encodes the number as
        // one segment, while the two fixed segments are added as already encoded.
        Uri.Builder builder =
                mBaseUri.buildUpon()
                        .appendEncodedPath("contact")
                        .appendEncodedPath("number")
                        .appendPath(number)
                        .appendQueryParameter("directories", toParam(directories));

        ContactAO[] contacts = mTemplate.getForObject(builder.build(), ContactAO[].class, cacheControl);

        // A null body from the template becomes an empty array, so callers and the loop below need
        // no null check.
        if(contacts == null){
            return new ContactAO[]{};
        }

        // Fill in the searched number for contacts that come back without one.
        for (ContactAO contact : contacts) {
            if (StringUtil.isNullOrEmpty(contact.getPhoneNumber())) {
                Logging.w(mTag, "Auto-fixed contact from " + contact.getDirectory().getType() + " for phone number " + number);
                contact.setPhoneNumber(number);
            }
        }

        return contacts;
    }

    public SpamNumberAO[] getSpamNumbers(CacheControl cacheControl) {
        Uri.Builder builder = mBaseUri.buildUpon().appendEncodedPath("spam");
        SpamNumberAO[] numbers = mTemplate.getForObject(builder.build(), SpamNumberAO[].class, cacheControl);
        if(numbers == null){
            return new SpamNumberAO[]{};
        }
        return numbers;
    }

    /**
     * Turns the directories into one comma separated value; a null or empty argument is replaced
     * by mSearchableDirs, so a search without directories covers every searchable directory.
     */
    public String toParam(Directory[] directories) {
        // If there are no directories given, use all searchable directories.
        if (CommonUtils.isEmptyArray(directories)) {
            directories = mSearchableDirs;
        }
        return Directory.join(directories, ",");
    }

    /**
     * Sends the event with a POST to base/event and returns nothing, so the caller gets no
     * response.
     */
    public void trackEvent(final TrackingEvent event) {
        Uri.Builder builder = mBaseUri.buildUpon().appendEncodedPath("event");
        mTemplate.post(builder.build(), event);
    }
}
