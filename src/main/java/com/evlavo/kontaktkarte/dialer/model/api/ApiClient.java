/*
 * Wraps the remote number-lookup web service. Each method builds a URI under the base address with
 * Uri.Builder, logs the request through mTag and hands it to the CdwsRestTemplate given to the
 * constructor, which performs the HTTP call and maps the response body to the requested class.
 * Lookups send either a one-day max-stale cache header or a language-only Accept-Language header.
 * Writes are plain POST or DELETE calls without a result, except postNumberRating. No state is
 * kept beyond the inherited template, base URI and tag, so calls do not depend on one another.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;
import android.net.Uri;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberBlockInfo;
import com.evlavo.kontaktkarte.dialer.model.NumberInfo;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.api.BaseCdwsApiClient;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.api.http.header.AcceptLanguage;
import de.evlavo.cdand.model.api.http.header.CacheControl;
import de.evlavo.cdand.util.Logging;
import de.evlavo.cdand.util.PhoneNumberUtil;

public class ApiClient extends BaseCdwsApiClient {

  /**
   * Serves both as the path segment of getNumberInfo and as the query-parameter name in every
   * number request, so changing it changes both.
   */
  private static final String NUMBER = "number";
  private static final String USER_RATING_PATH = "user/rating";

  public ApiClient(Context context, CdwsRestTemplate restTemplate) {
    // The base address comes from a string resource, and the directory set handed to the base
    // class leaves out LOCAL and UNKNOWN.
    super(restTemplate, Uri.parse(context.getString(R.string.cdws_base_url)),
        Directory.allExcept(Directory.LOCAL, Directory.UNKNOWN), "ApiClient");
  }

  /**
   * Sends DELETE to user/block?userId=...&number=...; the number is not normalized here, so the
   * caller must pass it in the form the block was stored with.
   */
  public void deleteNumberBlock(String userId, String normalizedNumber) {
    Logging.d(mTag, "Deleting block for number: " + normalizedNumber);

    mTemplate.delete(
            mBaseUri.buildUpon()
                    .appendEncodedPath("user/block")
                    .appendQueryParameter("userId", userId)
                    .appendQueryParameter(NUMBER, normalizedNumber)
                    .build());
  }

  /**
   * Same request shape as deleteNumberBlock but on user/rating, with both query values taken from
   * the rating object.
   */
  public void deleteNumberRating(NumberRating numberRating) {
    Logging.d(mTag, "Deleting rating for number: " + numberRating.getNormalizedPhone());

    mTemplate.delete(mBaseUri.buildUpon()
            .appendEncodedPath(USER_RATING_PATH)
            .appendQueryParameter("userId", numberRating.getUserId())
            .appendQueryParameter(NUMBER, numberRating.getNormalizedPhone())
            .build());
  }

  /**
   * These overloads only supply CacheControl.maxStale(ONE_DAY) and delegate to the base-class
   * lookups.
   */
  public ContactAO getContactByNumber(String number, Directory directory) throws EntityNotFoundException {
    return getContactByNumber(number, CacheControl.maxStale(ONE_DAY), directory);
  }

  public ContactAO getContactByNumber(String number) throws EntityNotFoundException {
    return getContactByNumber(number, CacheControl.maxStale(ONE_DAY));
  }

  public ContactAO[] getContactsByNumber(String number) {
    return getContactsByNumber(number, CacheControl.maxStale(ONE_DAY));
  }

  /**
   * Sends GET to base/number?number=<number> with the number as given; ObservableApiClient
   * normalizes it before calling.
   */
  public NumberInfo getNumberInfo(String number) {
    Logging.d(mTag, "Getting info for number: " + number);

    return mTemplate.getForObject(
            mBaseUri.buildUpon()
                    .appendEncodedPath(NUMBER)
                    .appendQueryParameter(NUMBER, number).build(),
            NumberInfo.class,
            CacheControl.maxStale(ONE_DAY));
  }

  /**
   * Page and size are passed through unchanged as strings, and no cache header is sent.
   * LANGUAGE_ONLY replaces the template default LANGUAGE_AND_COUNTRY for this request.
   */
  public NumberRatingsAO getNumberRatings(String number, String page, String size) {
    Logging.d(mTag, "Getting ratings for number: " + number);

    return mTemplate.getForObject(
            mBaseUri.buildUpon()
                    .appendEncodedPath("number/rating")
                    .appendQueryParameter(NUMBER, number)
                    .appendQueryParameter("page", page)
                    .appendQueryParameter("size", size)
                    .build(),
            NumberRatingsAO.class,
            AcceptLanguage.LANGUAGE_ONLY);
  }

  /**
   * Besides the number, the request carries a region value from
   * PhoneNumberUtil.getActualCountry(), so the same number can give different summaries per
   * region.
   */
  public NumberSummaryAO getNumberSummary(String number) {
    Logging.d(mTag, "Getting comment summary for number: " + number);

    return mTemplate.getForObject(
            mBaseUri.buildUpon()
                    .appendEncodedPath("number/summary")
                    .appendQueryParameter(NUMBER, number)
                    .appendQueryParameter("region", PhoneNumberUtil.getActualCountry())
                    .build(),
            NumberSummaryAO.class,
            AcceptLanguage.LANGUAGE_ONLY);
  }

  /**
   * The response is read as an array of key/count pairs; KeyCountAO turns a missing count into 0.
   */
  public KeyCountAO[] getSpamCallHistogram(String number) {
    Logging.d(mTag, "Getting spam call histogram for number: " + number);
    return mTemplate.getForObject(
        mBaseUri.buildUpon()
            .appendEncodedPath("number/call/histogram")
            .appendQueryParameter(NUMBER, number)
            .build(),
        KeyCountAO[].class,
        CacheControl.maxStale(ONE_DAY));
  }

  public SpamNumberAO[] getSpamNumbers() {
    // Delegates to the base-class overload with a null argument.
    return getSpamNumbers(null);
  }

  /**
   * The block info object is the whole request body; unlike deleteNumberBlock, no query parameters
   * are added.
   */
  public void postNumberBlock(NumberBlockInfo blockInfo) {
    Logging.d(mTag, "Blocking number: " + blockInfo.getNormalizedPhone());

    mTemplate.post(mBaseUri.buildUpon()
            .appendEncodedPath("user/block")
            .build(),
        blockInfo);
  }

  public NumberRating postNumberRating(NumberRating numberRating) {
    // The %d format needs getRating to return an integral value, or String.format throws.
    Logging.d(mTag, String.format("Rating '%d' for number: %s",
        numberRating.getRating(), numberRating.getNormalizedPhone()));

    // Returns the rating as the server sends it back, not the object passed in.
    return mTemplate.postForObject(mBaseUri.buildUpon()
            .appendEncodedPath(USER_RATING_PATH)
            .build(),
        NumberRating.class, numberRating);
  }

  public void postRatingReport(String ratingId, RatingReportRequest report) {
    Logging.d(mTag, "Reporting rating: " + ratingId);

    // The rating id is inserted with appendEncodedPath, so it goes into the path unescaped; id 42
    // gives user/rating/42/report.
    mTemplate.post(mBaseUri.buildUpon()
            .appendEncodedPath(USER_RATING_PATH)
            .appendEncodedPath(ratingId)
            .appendEncodedPath("report")
            .build(),
        report);
  }

  public void trackCallEvent(CallEvent payload) {
    // Posts the call event as the body without logging and without reading a result.
    mTemplate.post(mBaseUri.buildUpon()
            .appendEncodedPath("user/call")
            .build(), payload);
  }
}
