/*
 * Builds and refreshes the data shown for a phone number by merging a local contact, the on-device
 * block, white and spam lists, and remote lookups into one mutable NumberDataHolder. A caller
 * creates the holder with createNumberData, which marks it LOADING, then subscribes to loadData.
 * loadData first resolves or refreshes the local contact, then combines the three local list
 * lookups, and for the AVG and MAX amounts it concatenates remote loaders that each write into the
 * same holder and emit it again. Most loader errors become status values or log entries instead of
 * ending the stream, and a final step turns a still-LOADING status into DEFAULT. The block and
 * white list methods delegate writes to ContactService and keep a number from being both blocked
 * and white-listed.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallType;
import com.evlavo.kontaktkarte.dialer.model.api.NumberSummaryAO;
import com.evlavo.kontaktkarte.dialer.model.api.TermsNoLongerValidException;
import com.evlavo.kontaktkarte.dialer.model.api.VersionNotSupportedException;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.BlockNumberEntry;
import com.evlavo.kontaktkarte.dialer.model.db.WhiteNumberEntry;
import com.google.i18n.phonenumbers.Phonenumber;

import de.evlavo.cdand.model.Contact;
import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.db.SpamNumberDatabase;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import unnamed.ActionCallback;
import unnamed.AppLogger;
import unnamed.StringUtil;

/**
 * Holds no per-number state itself; each load works on the NumberData passed in, and the Context
 * opens the block, white and spam list databases for each lookup.
 */
public class NumberDataProvider {
  /**
   * Tag for the birth date parse error logged in NumberDataHolder.getBirthday.
   */
  private final static String LOG_TAG = NumberDataProvider.class.getSimpleName();

  /**
   * Supplies local contacts, remote lookups, ratings and summaries, and receives all block and
   * white list writes.
   */
  private final ContactService mContactService;
  protected Context mContext;

  public NumberDataProvider(final Context context, final ContactService contactService) {
    mContext = context;
    mContactService = contactService;
  }

  /**
   * Runs the block, white list and spam list lookups for one number and merges them. combineLatest
   * emits only after each of the three sources has produced a value. Each source is built from a
   * Single, so the merge emits once per call. The block and white list sources both write into the
   * holder passed in, and the combiner adds the spam and white list flags on top of the block
   * results.
   */
  @NonNull
  private Observable combineWithLocalData(NumberData numberData) {
    // Chains the exact-number check with the fragment check, so this source emits only after both
    // queries finish.
    final Observable blockedSource = isNumberBlocked(numberData);
    final Observable whiteListedSource = isNumberWhitelisted(numberData);
    final Observable spamListSource = isOnSpamList(numberData);
    final Observable combined = Observable.combineLatest(blockedSource, whiteListedSource,
      spamListSource,
      (blocked, whiteListed, onSpamList) -> applySpamAndWhiteList((NumberData) blocked,
                                                                  (NumberData) whiteListed,
                                                                  (Boolean) onSpamList));
    return combined.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Picks the first step of a load and feeds its result into combineWithLocalData. Returns null
   * only when the number is empty and there is no local contact, because then there is nothing to
   * look up with. loadData handles null by emitting the holder unchanged.
   */
  @Nullable
  private Observable createBasicObservable(NumberData numberData, boolean
                                                         periodicRefresh) {
    final Observable basicObservable;
    if (StringUtil.isEmpty(numberData.getPhoneNumber())) {
      if (numberData.hasLocalContact()) {
        // With no number but a local contact, the contact's numbers are loaded so that the first
        // one can become the holder's number.
        basicObservable = enrichLocalContactWithPhoneNumbers(numberData);
      } else {
        // we can't load data anymore because we have no local contact
        // and no phone number
        return null;
      }
    } else {
      // we have a phone number
      if (numberData.hasLocalContact() && !periodicRefresh) {
        // On the first load a known local contact is reused as it is. A periodic refresh (true
        // from loadMaxData and loadMinData) looks the contact up again by number.
        basicObservable = Observable.just(numberData);
      } else {
        // Also covers a number that has no known local contact yet.
        basicObservable = getLocalContactByNumber(numberData);
      }
    }
    return basicObservable
      .flatMap(nd -> combineWithLocalData((NumberData) nd));
  }

  @NonNull
  private Observable enrichLocalContactWithPhoneNumbers(NumberData numberData) {
    final Observable result = mContactService
      .enrichLocalContactWithPhoneNumbers(numberData.getLocalContact())
      .toObservable();
    return result.map(cd -> applyEnrichedContact(numberData, (LocalContact) cd));
  }

  @NonNull
  private Observable getLocalContactByNumber(NumberData numberData) {
    final Observable localContact = mContactService
      .getLocalContactByNumber(numberData.getPhoneNumber());
    final Observable mapped =
      localContact.map(cd -> applyLocalContact(numberData, (LocalContact) cd));
    // Any lookup error clears the local contact and cached name instead of failing the load, so
    // the holder then carries only what the number itself yields.
    return mapped.onErrorReturn(ce -> clearLocalContact(numberData, (Throwable) ce));
  }

  @NonNull
  private Observable isNumberBlocked(NumberData numberData) {

    // Queries the block list with the normalized number; the count is turned into the blocked flag
    // before the fragment lookup runs on the same holder.
    final Single subscribed = AppDatabase.getDatabase(mContext).blockListDao()
                      .isPhoneNumberBlockListed(
                        PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber()))
                      .subscribeOn(Schedulers.io());
    final Single observed = subscribed.observeOn(AndroidSchedulers.mainThread());
    final Single mapped = observed.map(nd -> applyBlockListed(numberData, (Integer) nd));
    return mapped.flatMap(nd -> isNumberFragmentBlocked((NumberData) nd)).toObservable();
  }

  /**
   * Looks up block list fragments for the normalized number and records the display form of the
   * first match. With no match the holder's fragment is left as it was, not cleared.
   */
  private Single isNumberFragmentBlocked(NumberData numberData) {
    final Single subscribed = AppDatabase.getDatabase(mContext).blockListDao()
                      .getPhoneNumberFragment(
                        PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber()))
                      .subscribeOn(Schedulers.io());
    final Single observed = subscribed.observeOn(AndroidSchedulers.mainThread());
    return observed.map(
                   nd -> applyNumberFragmentBlocked(numberData, (List<BlockNumberEntry>) nd));
  }

  @NonNull
  private Observable isNumberWhitelisted(NumberData numberData) {
    // The DAO answer is stored as it comes; after this, isSetOnWhiteList returns true whether the
    // answer was true or false.
    final Single subscribed = AppDatabase.getDatabase(mContext).whiteListDao()
                      .isPhoneNumberWhiteListed(
                        PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber()))
                      .subscribeOn(Schedulers.io());
    final Single observed = subscribed.observeOn(AndroidSchedulers.mainThread());
    return observed.map(nd -> applyWhiteListed(numberData, (Boolean) nd)).toObservable();
  }

  @NonNull
  private Observable isOnSpamList(NumberData numberData) {
    // Only whether a row comes back matters. Any emitted SpamNumberAO maps to true through toTrue,
    // and any error from the query maps to false, so a failed lookup reads as not on the spam
    // list.
    final Single spamNumber = SpamNumberDatabase.getInstance(mContext).spamNumberDao()
                             .findByNormalizedPhoneSingle(
                               PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber()));
    final Single mapped = spamNumber.map(s -> toTrue((SpamNumberAO) s));
    return mapped.onErrorReturnItem(Boolean.FALSE).toObservable();
  }

  private void unWhiteListPhoneNumber(String phoneNumber) {
    // Removal passes no callback; this runs after a number is blocked.
    mContactService.updateWhiteListEntry(phoneNumber, WhiteListAction.REMOVE, null);
  }

  /**
   * result2 is the white list source's emission, and its flag is copied onto the holder from the
   * block source. From combineWithLocalData both are the same instance, so the copy keeps the
   * value already stored.
   */
  private static NumberData applySpamAndWhiteList(NumberData numberData, NumberData result2,
                                                  Boolean isOnSpamList) {
    numberData.setSpamListStatus(isOnSpamList);
    numberData.setWhiteListed(result2.isOnWhiteList());
    return numberData;
  }

  /**
   * Acts only when the enriched contact has at least one number. The first number fills the
   * holder's number only if that is empty, which also clears the number label. A contact with no
   * numbers leaves the holder untouched, including its stored contact.
   */
  private static NumberData applyEnrichedContact(NumberData numberData,
                                                 LocalContact enrichedContact) {
    if (enrichedContact.getFirstNumber() != null) {
      if (StringUtil.isEmpty(numberData.getPhoneNumber())) {
        //noinspection ConstantConditions
        numberData.setPhoneNumber(enrichedContact.getFirstNumber().getNumber());
      }
      numberData.setLocalContact(enrichedContact);
    }
    return numberData;
  }

  private static NumberData applyLocalContact(NumberData data, LocalContact localContact) {
    // A freshly found local contact replaces any cached name, so the name is cleared.
    data.setCachedName(null);
    data.setLocalContact(localContact);
    return data;
  }

  private static NumberData clearLocalContact(NumberData data,
                                              @SuppressWarnings("unused") Throwable e) {
    data.setCachedName(null);
    data.setLocalContact(null);
    return data;
  }

  private static NumberData applyBlockListed(NumberData numberData, Integer result) {
    // A match count of 2 gives true and 0 gives false; result is unboxed, so it must be non-null.
    numberData.setBlockListed(result > 0);
    return numberData;
  }

  private static NumberData applyNumberFragmentBlocked(NumberData numberData,
                                                       List<BlockNumberEntry> result) {
    // Only the first entry is used when several fragments match.
    if (!result.isEmpty())
      numberData.setNumberFragmentBlocked(result.get(0).getDisplayPhoneNumber());
    return numberData;
  }

  private static NumberData applyWhiteListed(NumberData numberData, Boolean result) {
    numberData.setWhiteListed(result);
    return numberData;
  }

  /**
   * The row's content is ignored; reaching this map means a row was found.
   */
  private static Boolean toTrue(@SuppressWarnings("unused") SpamNumberAO s) {
    return Boolean.TRUE;
  }

  /**
   * Builds the ordered loaders for AVG and MAX. concat subscribes to each source only after the
   * previous one completes, so the holder is first emitted as it stands, then again after each
   * loader fills its part. Example: MAX for a holder with a local contact and no remote contact
   * gives six sources (holder, local details, remote contact, rating, number info, summary). AVG
   * for the same holder gives three (holder, remote contact, rating).
   */
  @NonNull
  private Observable loadDataInner(Amount amount, NumberData numberData) {

    final List<Observable<NumberData>> sources = new ArrayList<>();

    sources.add(Observable.just(numberData));

    // load additional local data
    if (Amount.MAX.equals(amount) && numberData.hasLocalContact()) {
      sources.add(loadLocalContactDetails(numberData));
    }

    // Skips the remote lookup when a remote contact is already set, for example by
    // createNumberData(Contact).
    if (!numberData.hasRemoteContact()) {
      sources.add(loadRemoteContact(numberData));
    }
    // This loader has no error fallback, unlike the others here, so an error reaches the
    // subscriber and the sources after it are never subscribed.
    sources.add(loadNumberRating(numberData));

    if (Amount.MAX.equals(amount)) {
      sources.add(loadNumberInfo(numberData));
      // Added last because loadNumberSummary reads isSpam only when subscribed, which is after the
      // remote contact and spam list results are in.
      sources.add(loadNumberSummary(numberData));
    }

    return Observable.concat(sources);
  }

  /**
   * Runs when the stream completes, fails or is disposed. Only a status still at LOADING goes back
   * to DEFAULT, so error statuses set by setNumberDataStatus stay visible.
   */
  private static void resetLoadingStatus(NumberData data) {
    if (data.isLoading()) {
      data.setStatus(NumberData.Status.DEFAULT);
    }
  }

  private static NumberData logLocalContactError(
    NumberData numberData, Throwable e) {
    AppLogger.logException(e);
    return numberData;
  }

  private NumberData applyLoadedLocalContact(NumberData numberData,
                                             LocalContact localContact) {
    // blockingGet waits on the calling thread until the numbers are added. If enrichment fails,
    // the loaded contact is stored without them.
    Single localContactObservable =
      mContactService.enrichLocalContactWithPhoneNumbers(localContact);
    numberData.setLocalContact(
      (LocalContact) localContactObservable.onErrorReturnItem(localContact).blockingGet());
    return numberData;
  }

  private static NumberData applyNumberInfo(NumberData numberData, NumberInfo numberInfo) {
    numberData.setNumberInfo(numberInfo);
    return numberData;
  }

  private static NumberData applyNumberInfoError(NumberData numberData, Throwable error) {
    // Logs the error, then maps it to a status. The holder is still emitted, so the remaining
    // loaders run.
    AppLogger.logException(error);
    setNumberDataStatus(numberData, error);
    return numberData;
  }

  private static NumberData applyNumberRating(NumberData numberData, NumberRating result) {
    numberData.setNumberRating(result);
    return numberData;
  }

  private static NumberData applySummary(NumberData numberData, NumberSummaryAO summaryData) {
    numberData.setTags(summaryData.getTags());
    numberData.setCommentSummary(summaryData.getCommentSummary());
    return numberData;
  }

  private static ObservableSource summaryError(NumberData emptyData, Throwable e) {
    // A not-found answer means there is no summary: tags and comment summary are cleared and the
    // holder is emitted. Any other error is logged and the source completes empty, so earlier tags
    // and summary stay in place and nothing is emitted.
    if (!(e instanceof EntityNotFoundException)) {
      AppLogger.logException(e);
      return Observable.empty();
    }
    emptyData.setTags(null);
    emptyData.setCommentSummary(null);
    return Observable.just(emptyData);
  }

  private ObservableSource loadNumberSummaryIfSpam(NumberData numberData) {
    // Calls the summary service only for a number judged spam that also normalizes. Otherwise the
    // source completes without emitting, so the holder is not re-emitted.
    if (numberData.isSpam() &&
        PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber()) != null) {
      final Observable summary = mContactService.getNumberSummary(numberData.getPhoneNumber());
      final Observable mapped = summary.map(summaryData -> applySummary(numberData,
                                                             (NumberSummaryAO) summaryData));
      return mapped.onErrorResumeNext(e -> summaryError(numberData, (Throwable) e));
    }
    return Observable.empty();
  }

  private static NumberData applyRemoteContact(final NumberData numberData,
                                               final RemoteContact remoteContact) {
    numberData.setRemoteContact(remoteContact);
    return numberData;
  }

  private static NumberData applyRemoteContactError(NumberData numberData, Throwable error) {
    // Unlike number info errors, remote contact errors only set a status and are not logged.
    setNumberDataStatus(numberData, error);
    return numberData;
  }

  private Observable loadNumberInfo(NumberData numberData) {
    final Observable numberInfo = mContactService.getNumberInfo(numberData.getPhoneNumber());
    final Observable mapped = numberInfo.map(ni -> applyNumberInfo(numberData, (NumberInfo) ni));
    return mapped.onErrorReturn(e -> applyNumberInfoError(numberData, (Throwable) e));
  }

  private Observable loadNumberRating(NumberData numberData) {
    final Observable numberRating = mContactService.getNumberRating(numberData.getPhoneNumber());
    return numberRating.map(nr -> applyNumberRating(numberData, (NumberRating) nr));
  }

  private Observable loadRemoteContact(NumberData numberData) {
    // Sends the normalized form, while the rating and number info loaders pass the raw number.
    final String normalizedNumber =
      PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber());
    final Observable remoteContact = mContactService
      .getRemoteContactByNumber(normalizedNumber);
    final Observable mapped =
      remoteContact.map(cd -> applyRemoteContact(numberData, (RemoteContact) cd));
    return mapped.onErrorReturn(e -> applyRemoteContactError(numberData, (Throwable) e));
  }

  /**
   * Order matters: the terms and version exceptions are checked first, so they win even if they
   * are also IOExceptions. EntityNotFoundException leaves the status unchanged, so during a load
   * it stays LOADING until resetLoadingStatus turns it into DEFAULT. Any other IOException gives
   * IO_EXCEPTION, and everything else gives ERROR.
   */
  private static void setNumberDataStatus(NumberData numberData, Throwable error) {
    if (error instanceof TermsNoLongerValidException) {
      numberData.setStatus(NumberData.Status.TERMS_NO_LONGER_VALID);
    } else if (error instanceof VersionNotSupportedException) {
      numberData.setStatus(NumberData.Status.VERSION_NOT_SUPPORTED);
    } else if (!(error instanceof EntityNotFoundException)) {
      if (error instanceof IOException) {
        numberData.setStatus(NumberData.Status.IO_EXCEPTION);
      } else {
        numberData.setStatus(NumberData.Status.ERROR);
      }
    }
  }

  //*********************** public methods *************************

  public void blockPhoneNumber(String phoneNumber, ActionCallback actionCallback) {
    mContactService.blockPhoneNumber(phoneNumber, actionCallback);
    // After blocking, the number is removed from the white list so it is not on both lists.
    unWhiteListPhoneNumber(phoneNumber);
  }

  public void blockPhoneNumberFragment(String number, ActionCallback actionCallback) {
    // Unlike blockPhoneNumber, the white list is not touched here.
    mContactService.blockPhoneNumberFragment(number, actionCallback);
  }

  /**
   * Uses the contact's first number, or null when it has none. Any Contact that is not a
   * LocalContact is cast to RemoteContact, so another subtype throws ClassCastException.
   */
  public NumberData createNumberData(Contact contact) {
    String phoneNumber = null;
    if (contact.getFirstNumber() != null) {
      phoneNumber = contact.getFirstNumber().getNumber();
    }
    NumberData result = createNumberData(phoneNumber);
    if (contact instanceof LocalContact) {
      result.setLocalContact((LocalContact) contact);
    } else {
      result.setRemoteContact((RemoteContact) contact);
    }
    return result;
  }

  public PostCallData createPostCallNumberData(CallLogType callType, int duration, long startTime,
                                               PostCallType openType,
                                               String normalizedPhoneNumber) {
    // The cast works because createNumberData always builds a NumberDataHolder, which implements
    // PostCallData.
    PostCallData result = (PostCallData) createNumberData(normalizedPhoneNumber);
    result.setCallType(callType);
    result.setDuration(duration);
    result.setStartTime(startTime);
    result.setOpenType(openType);
    return result;
  }

  public PreCallData createPreCallNumberData(String normalizedPhoneNumber,
                                             boolean incomingCall) {
    // The cast relies on NumberDataHolder also implementing PreCallData.
    PreCallData result = (PreCallData) createNumberData(normalizedPhoneNumber);
    result.setIncomingCall(incomingCall);
    return result;
  }

  public void deleteNumberRating(NumberRating numberRating) {
    mContactService.deleteNumberRating(numberRating);
  }

  /**
   * Marks the holder LOADING and builds the pipeline. MIN stops after the local contact step and
   * the list checks, while AVG and MAX append loadDataInner. When there is nothing to look up, the
   * holder is emitted once unchanged. Work is subscribed on the IO scheduler and results arrive on
   * the main thread. Example: loadMinData builds a holder, looks up its local contact, applies the
   * three list checks, emits once, and then resets LOADING to DEFAULT.
   */
  public Observable loadData(NumberData numberDataWrapper, Amount amount,
                                         boolean periodicRefresh) {
    numberDataWrapper.setStatus(NumberData.Status.LOADING);
    final Observable observable = createBasicObservable(numberDataWrapper,
                                                                    periodicRefresh);
    final Observable finalObservable;
    if (observable != null) {
      if (Amount.AVG.equals(amount) || Amount.MAX.equals(amount)) {
        finalObservable = observable.flatMap(nd -> loadDataInner(amount, (NumberData) nd));
      } else {
        // Any other amount, including MIN, uses only the basic observable.
        finalObservable = observable;
      }
    } else {
      finalObservable = Observable.just(numberDataWrapper);
    }
    final Observable withReset =
      finalObservable.doFinally(() -> resetLoadingStatus(numberDataWrapper));
    return withReset.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Callable on its own; errors are logged and the holder is emitted unchanged.
   */
  public Observable loadLocalContactDetails(NumberData numberData) {
    final Observable details = mContactService
      .loadLocalContactDetails(numberData.getLocalContact());
    final Observable mapped =
      details.map(lc -> applyLoadedLocalContact(numberData, (LocalContact) lc));
    return mapped.onErrorReturn(e -> logLocalContactError(numberData, (Throwable) e));
  }

  //*********************** public methods ****************************

  public Observable loadMaxData(NumberData numberDataWrapper) {
    // periodicRefresh true forces a fresh local contact lookup by number.
    return loadData(numberDataWrapper, Amount.MAX, true);
  }

  public Observable loadMinData(String phoneNumber) {
    return loadData(createNumberData(phoneNumber), Amount.MIN, true);
  }

  public Observable loadNumberSummary(NumberData numberData) {
    // defer delays the isSpam check until subscription, so inside a concat it sees data set by
    // earlier sources.
    return Observable.defer(() -> loadNumberSummaryIfSpam(numberData));
  }

  public void unblockPhoneNumber(String phoneNumber) {
    mContactService.unblockPhoneNumber(phoneNumber);
  }

  public void unblockPhoneNumberFragment(String fragment) {
    mContactService.unblockPhoneNumberFragment(fragment);
  }

  public void whiteListPhoneNumber(String phoneNumber, ActionCallback actionCallback) {
    mContactService.updateWhiteListEntry(phoneNumber, WhiteListAction.ADD, actionCallback);
    // White-listing also unblocks the exact number, mirroring blockPhoneNumber; fragment blocks
    // are left alone.
    unblockPhoneNumber(phoneNumber);
  }

  public void unWhiteListPhoneNumber(WhiteNumberEntry numberEntry) {
    // Removes by entry rather than by number string, and without a callback.
    mContactService.updateWhiteListEntry(numberEntry, WhiteListAction.REMOVE, null);
  }

  /**
   * The outgoing-call interceptor's "don't show again": the number goes onto the one white list.
   */
  public void whiteListOutgoingNumber(String phoneNumber) {
    whiteListPhoneNumber(phoneNumber, null);
  }

  public void unWhiteListOutgoingNumber(String phoneNumber) {
    // Delegates to the private string overload.
    unWhiteListPhoneNumber(phoneNumber);
  }

  public NumberData createNumberData(String phoneNumber) {
    // Every holder starts LOADING here, so a holder that is never passed to loadData stays
    // LOADING.
    final NumberData numberDataWrapper = new NumberDataHolder(phoneNumber);
    numberDataWrapper.setStatus(NumberData.Status.LOADING);
    return numberDataWrapper;
  }

  /**
   * One mutable record that serves as NumberData, PreCallData and PostCallData. The loaders write
   * into it and emit it again, so its fields fill in across emissions.
   */
  public static class NumberDataHolder implements NumberData, PreCallData, PostCallData {
    private boolean mBlocked;
    private String mCachedName;
    private CallLogType mCallType;
    private String mCommentSummary;
    private int mDuration;
    private boolean mIncomingCall;
    private LocalContact mLocalContact;
    /**
     * Display form of the first matching block fragment, or null when none matched;
     * isNumberFragmentBlocked tests it for null.
     */
    private String mNumberFragmentBlocked;
    private NumberInfo mNumberInfo;
    private NumberRating mNumberRating;
    private boolean mOnSpamList;
    private PostCallType mOpenType;
    private String mPhoneNumber;
    private String mPhoneNumberLabel;
    private RemoteContact mRemoteContact;
    private long mStartTime;
    /**
     * Starts as DEFAULT, but createNumberData sets LOADING right after construction.
     */
    private Status mStatus = Status.DEFAULT;
    private String[] mTags;
    /**
     * Boxed so that null means the white list has not been checked; isOnWhiteList treats null as
     * false.
     */
    private Boolean mWhiteListed;

    public NumberDataHolder(String phoneNumber) {
      mPhoneNumber = phoneNumber;
    }

    /**
     * Returns null when there is no local contact, when the birthday string is blank, or when
     * parsing throws IllegalArgumentException, which is logged.
     */
    @Override
    public Birthday getBirthday() {
      if (hasLocalContact()) {
        final String birthDateStr = getLocalContact().getBirthday();
        if (!StringUtil.isBlank(birthDateStr)) {
          try {
            return Birthday.from(birthDateStr);
          } catch (IllegalArgumentException e) {
            AppLogger.logError(LOG_TAG, "failed parsing birth date string: " + birthDateStr, e);
          }
        }
      }
      return null;
    }

    @Override
    public String getCachedName() {
      return mCachedName;
    }

    @Override
    public CallLogType getCallType() {
      return mCallType;
    }

    @Override
    public String getCommentSummary() {
      return mCommentSummary;
    }

    @Nullable
    @Override
    public String getContactAddress() {
      // A local contact's address takes precedence over a remote one; null when neither contact
      // exists.
      if (hasLocalContact()) {
        return getLocalContact().getDisplayAddress();
      } else if (hasRemoteContact()) {
        return getRemoteContact().getDisplayAddress();
      }
      return null;
    }

    @Override
    public Uri getContactImageUri() {
      // Same precedence as the address: local thumbnail first, then remote, else null.
      if (hasLocalContact()) {
        return getLocalContact().getThumbnailUri();
      } else if (hasRemoteContact()) {
        return getRemoteContact().getThumbnailUri();
      }
      return null;
    }

    @Override
    public int getDuration() {
      return mDuration;
    }

    @Override
    public LocalContact getLocalContact() {
      return mLocalContact;
    }

    @Nullable
    @Override
    public String getNumberFragmentBlocked() {
      return mNumberFragmentBlocked;
    }

    @Override
    public NumberInfo getNumberInfo() {
      return mNumberInfo;
    }

    @Override
    public String getNumberLocation() {
      // Gives a region description only for numbers that pass hasValidPhoneNumber, otherwise null.
      return hasValidPhoneNumber() ? PhoneNumberUtil.getDescriptionForNumber(getPhoneNumber()) :
        null;
    }

    @Override
    public NumberRating getNumberRating() {
      return mNumberRating;
    }

    @Override
    public PostCallType getOpenType() {
      return mOpenType;
    }

    @Override
    public String getPhoneNumber() {
      return mPhoneNumber;
    }

    @Override
    public String getPhoneNumberLabel() {
      return mPhoneNumberLabel;
    }

    @Override
    public Directory getProvider() {
      // Falls back to Directory.UNKNOWN when no remote contact is set.
      return hasRemoteContact() ? mRemoteContact.getDirectory() : Directory.UNKNOWN;
    }

    @Override
    public RemoteContact getRemoteContact() {
      return mRemoteContact;
    }

    @Override
    public long getStartTime() {
      return mStartTime;
    }

    @Override
    public Status getStatus() {
      return mStatus;
    }

    @Nullable
    @Override
    public String[] getTags() {
      return mTags;
    }

    @Override
    public boolean hasLocalContact() {
      return mLocalContact != null;
    }

    @Override
    public boolean hasRating() {
      // A rating counts only when present and above zero; a null or 0 rating gives false.
      return mNumberRating != null && mNumberRating.getRating() != null && mNumberRating
        .getRating() > 0;
    }

    @Override
    public boolean hasRemoteContact() {
      return mRemoteContact != null;
    }

    @Override
    public boolean hasUGC() {
      final NumberInfo numberInfo = getNumberInfo();
      // User content means a positive rating, or at least one comment or block in number info.
      // Example: no rating, 0 comments and 2 blocks gives true.
      return hasRating() || (numberInfo != null && (numberInfo.getComments() > 0 || numberInfo
        .getBlocks() > 0));
    }

    /**
     * Strict validation comes first. A number that fails it is parsed and checked again against
     * the metadata of its region. A parse failure gives false.
     */
    @Override
    public boolean hasValidPhoneNumber() {
      if (!PhoneNumberUtil.isValidNumber(mPhoneNumber)) {
        // fall back to validating the parsed number against the metadata of its region
        final Phonenumber.PhoneNumber parsedNumber = PhoneNumberUtil.parse(mPhoneNumber);
        if (parsedNumber != null) {
          if (PhoneNumberUtil.sUtil.isValidNumber(parsedNumber)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public boolean isIncomingCall() {
      return mIncomingCall;
    }

    @Override
    public boolean isLoading() {
      // resetLoadingStatus relies on this to reset only an unfinished load.
      return Status.LOADING.equals(mStatus);
    }

    @Override
    public boolean isNumberFragmentBlocked() {
      return mNumberFragmentBlocked != null;
    }

    @Override
    public boolean isOnBlockList() {
      return mBlocked;
    }

    @Override
    public boolean isOnSpamList() {
      return mOnSpamList;
    }

    @Override
    public boolean isOnWhiteList() {
      return Boolean.TRUE.equals(mWhiteListed);
    }

    @Override
    public boolean isSetOnWhiteList() {
      return mWhiteListed != null;
    }

    @Override
    public boolean isSpam() {
      // A local contact always means not spam. Otherwise the remote contact's flag overrides the
      // spam list. Example: no local contact, a remote contact not marked spam and a number on the
      // spam list gives false.
      if (hasLocalContact()) {
        return false;
      }
      if (hasRemoteContact()) {
        return mRemoteContact.isSpam();
      }
      return mOnSpamList;
    }

    @Override
    public boolean isSupported() {
      // True for every status except VERSION_NOT_SUPPORTED, including LOADING and ERROR.
      return !Status.VERSION_NOT_SUPPORTED.equals(mStatus);
    }

    @Override
    public boolean isTermsValid() {
      return !Status.TERMS_NO_LONGER_VALID.equals(mStatus);
    }

    @Override
    public void setBlockListed(boolean result) {
      mBlocked = result;
    }

    @Override
    public void setCachedName(String cachedName) {
      mCachedName = cachedName;
    }

    @Override
    public void setCallType(CallLogType callType) {
      mCallType = callType;
    }

    @Override
    public void setCommentSummary(String comment) {
      mCommentSummary = comment;
    }

    @Override
    public void setDuration(int duration) {
      mDuration = duration;
    }

    @Override
    public void setIncomingCall(boolean incomingCall) {
      mIncomingCall = incomingCall;
    }

    @Override
    public void setLocalContact(LocalContact data) {
      mLocalContact = data;
    }

    @Override
    public void setNumberFragmentBlocked(String numberFragmentBlocked) {
      mNumberFragmentBlocked = numberFragmentBlocked;
    }

    @Override
    public void setNumberInfo(NumberInfo numberInfo) {
      mNumberInfo = numberInfo;
    }

    @Override
    public void setNumberRating(NumberRating result) {
      mNumberRating = result;
    }

    @Override
    public void setOpenType(PostCallType openType) {
      mOpenType = openType;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
      mPhoneNumber = phoneNumber;
      // Setting a number always clears the label.
      setPhoneNumberLabel(null);
    }

    @Override
    public void setPhoneNumberLabel(String phoneNumberLabel) {
      mPhoneNumberLabel = phoneNumberLabel;
    }

    @Override
    public void setRemoteContact(RemoteContact remoteContact) {
      mRemoteContact = remoteContact;
    }

    @Override
    public void setSpamListStatus(boolean spamStatus) {
      mOnSpamList = spamStatus;
    }

    @Override
    public void setStartTime(long startTime) {
      mStartTime = startTime;
    }

    @Override
    public void setStatus(Status dataStatus) {
      mStatus = dataStatus;
    }

    @Override
    public void setTags(String[] result) {
      mTags = result;
    }

    @Override
    public void setWhiteListed(boolean result) {
      // Always stores a non-null value, so after any call isSetOnWhiteList returns true.
      mWhiteListed = result;
    }
  }

  /**
   * Enum which tells the framework which amount of data it should load
   */
  public enum Amount {
    /**
     * MIN loads the local contact and list checks only; AVG adds the remote contact and rating;
     * MAX also adds local contact details, number info and the spam summary.
     */
    MIN, AVG, MAX
  }
}
