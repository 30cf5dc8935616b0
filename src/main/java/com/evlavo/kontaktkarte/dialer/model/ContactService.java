/*
 * Central service for contact lookups, number ratings, the block list and the white list, backed
 * by the local contact DAO, AppDatabase and two API clients. Read methods return Rx streams built
 * from the DAO or the observable client, and only some of them set schedulers. Write methods hand
 * a task object built with this service to executeOnNewThread and return at once. The actual work
 * sits in private do* methods, which code outside this class reaches only through the public
 * static run* methods. The do* methods change the local database first and call the server only
 * when that change took effect; a server IOException is logged and never undoes the local change.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.ApiClient;
import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao;
import com.evlavo.kontaktkarte.dialer.model.db.WhiteListDao;
import com.evlavo.kontaktkarte.dialer.model.db.WhiteNumberEntry;

import de.evlavo.cdand.model.ContactNotFoundException;
import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.mapper.RemoteContactMapper;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLogger;
import unnamed.BlockListChangedEvent;
import unnamed.BlockTask;
import unnamed.CommonUtils;
import unnamed.ContactFunction;
import unnamed.DebugLog;
import unnamed.ErrorUtil;
import unnamed.NumberDisplayHelper;
import unnamed.NumberRatingTask;
import unnamed.Preconditions;
import unnamed.RatingDeletedEvent;
import unnamed.RatingFailedEvent;
import unnamed.RatingPostedEvent;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.UnblockTask;
import unnamed.UserSession;
import unnamed.WhiteListTask;

public class ContactService {

    /**
     * Tag for the warnings logged when a block or unblock call to the server fails.
     */
    private final static String LOG_TAG = "ContactService";

    /**
     * Blocking client whose calls may throw IOException; it is called only from the do* methods.
     */
    private final ApiClient mClient;
    private final EventBus mEventBus;
    /**
     * Rx client behind the remote lookups; its streams are returned without a scheduler, so the
     * subscriber chooses the threads.
     */
    private final ObservableApiClient mOApiClient;
    private final ExtendedLocalContactDao mLocalContactDao;
    /**
     * Passed to AppDatabase.getDatabase on every database access; unlike the other fields it is
     * not final.
     */
    protected Context mContext;
    /**
     * Supplies the user id stamped on deleted ratings and on block records sent to the server.
     */
    private final UserSession mUserManger;
    private final NumberDisplayHelper mDisplayNameManger;

    public ContactService(Context context,
                          ApiClient client,
                          UserSession userSession,
                          EventBus eventBus,
                          ObservableApiClient oApiClient,
                          NumberDisplayHelper numberDisplayHelper,
                          ExtendedLocalContactDao localContactDao) {
        mContext = context;
        mClient = client;
        mUserManger = userSession;
        mEventBus = eventBus;
        mOApiClient = oApiClient;
        mDisplayNameManger = numberDisplayHelper;
        mLocalContactDao = localContactDao;
    }

    /**
     * Each call builds its own single-thread executor, so separate calls run in parallel with no
     * order between them. shutdown() does not cancel the task already submitted; it lets that task
     * finish and then lets the thread end, so no executor is kept.
     */
    private static void executeOnNewThread(Runnable task) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * Returns at once; only the trailing 1 versus 0 distinguishes this from
     * blockPhoneNumberFragment.
     */
    public void blockPhoneNumber(final String phoneNumber, final ResultCallback callback) {
        executeOnNewThread(new BlockTask(this, phoneNumber, callback, 1));
    }

    public void blockPhoneNumberFragment(final String fragment, final ResultCallback resultCallback) {
        executeOnNewThread(new BlockTask(this, fragment, resultCallback, 0));
    }

    /**
     * Changes the caller's object in place: rating and comment are cleared, and the current user
     * id and the current time are set before the background delete is queued.
     */
    public void deleteNumberRating(NumberRating numberRating) {
        numberRating.setRating(null);
        numberRating.setComment(null);
        numberRating.setUserId(mUserManger.getUserId());
        numberRating.setLastModified(System.currentTimeMillis());
        deleteNumberRatingInBackground(numberRating);
    }

    /**
     * All of the contact's numbers are collected into one list before the contact is mapped. No
     * scheduler is set here, and doGetFavorite blocks on this Single.
     */
    public Single enrichLocalContactWithPhoneNumbers(final LocalContact contactSelected) {
        return mLocalContactDao.getPhoneNumbers(contactSelected).toList()
                .map(new ContactFunction(contactSelected, 13));
    }

    /**
     * subscribeOn(io) moves the DAO query and the per-contact mapping off the caller's thread,
     * whatever its position in the chain; observeOn delivers the finished list on the Android main
     * thread.
     */
    public Single getFavorites() {
        Observable favorites = mLocalContactDao.getFavorites()
                .flatMap(new Preconditions(21));
        Single observable = favorites.map(new ContactFunction(this, 16))
                .toList()
                .observeOn(AndroidSchedulers.mainThread());
        return observable.subscribeOn(Schedulers.io());
    }

    public Observable getLocalContactByNumber(final String number) {
        return mLocalContactDao.getContactByNumber(number);
    }

    public Observable getLocalContactsByQuery(final String query) {
        return mLocalContactDao.getContactsByQuery(query).flatMap(new Preconditions(21));
    }

    public Observable getLocalContactsByT9Query(final String query) {
        return mLocalContactDao.getContactsByT9Query(query);
    }

    /**
     * A number that cannot be normalized never reaches the API. It gets an error source with
     * NumberInfoNotFoundException.
     */
    public Observable getNumberInfo(String number) {
        // The normalized value serves only as a check; the API receives the number exactly as
        // given.
        if (PhoneNumberUtil.normalizeIfPossible(number) != null) {
            return mOApiClient.getNumberInfo(number);
        }
        return Observable.error(new NumberInfoNotFoundException());
    }

    /**
     * The database is queried with the normalized number. The NumberRating given on error (no row)
     * carries the number as given.
     */
    public Observable getNumberRating(String number) {
        Single observable = AppDatabase.getDatabase(mContext).numberRatingDao().getNumberRating(
                PhoneNumberUtil.normalizeIfPossible(number))
                .observeOn(AndroidSchedulers.mainThread());
        // Although subscribeOn comes after observeOn, the query still runs on io, and only the
        // result is moved to the main thread.
        Observable rating = observable.subscribeOn(Schedulers.io())
                .toObservable();
        // Any error, not only a missing row, is replaced by this item, so subscribers never see
        // onError.
        return rating.onErrorReturnItem(new NumberRating(number));
    }

    public Observable getNumberSummary(String number) {
        return mOApiClient.getNumberSummary(number);
    }

    public Observable getRemoteContactByNumber(String number) {
        // An empty number fails at once without a network call, and it fails with an error rather
        // than an empty stream.
        if (StringUtil.isEmpty(number)) {
            return Observable.error(new ContactNotFoundException());
        }
        // Each API result is converted by the shared mContactMapper.
        return mOApiClient.getContactByNumber(number)
                .map(new ContactFunction(mContactMapper, 15));
    }

    private Observable getContactsByNumber(final String number) {
        return mOApiClient.getContactsByNumber(number)
                .flatMap(new DebugLog(29))
                .map(new ContactFunction(mContactMapper, 15));
    }

    /**
     * page and size are passed to the API unchanged as strings.
     */
    public Observable getRemoteNumberRatings(String number, String page, String size) {
        return mOApiClient.getNumberRatings(
                number,
                page,
                size
        ).map(new DebugLog(28));
    }

    public Observable getSpamCallHistogram(final String number) {
        return mOApiClient.getSpamCallHistogram(number);
    }

    /**
     * Gathers every mapped contact into one list; an error from any item fails the whole Single.
     */
    public Single getRemoteContactsByNumber(final String number) {
        return getContactsByNumber(number).toList();
    }

    /**
     * Same empty-number short cut as getRemoteContactByNumber, but the lookup is limited to the
     * EVLAVO_SPAM directory.
     */
    public Single getEvlavoSpamContactByNumber(String number) {
        if (StringUtil.isEmpty(number)) {
            return Single.error(new ContactNotFoundException());
        }
        // Only the first match is used. If the API completes with no items, a new empty
        // RemoteContact is emitted instead of an error.
        return mOApiClient.getContactByNumber(number, Directory.EVLAVO_SPAM)
                .map(new ContactFunction(this.mContactMapper, 15))
                .first(new RemoteContact());
    }

    public Observable loadLocalContactDetails(LocalContact localContact) {
        return this.mLocalContactDao.loadLocalContactDetails(localContact);
    }

    public void markAsFavorite(LocalContact localContact) {
        mLocalContactDao.markAsFavorite(localContact);
    }

    /**
     * Same path as postNumberRatingInBackground, except for the trailing 1 instead of 0.
     */
    private void deleteNumberRatingInBackground(NumberRating numberRating) {
        executeOnNewThread(new NumberRatingTask(this, numberRating, 1));
    }

    public void postNumberRatingInBackground(final NumberRating numberRating) {
        executeOnNewThread(new NumberRatingTask(this, numberRating, 0));
    }

    public void removeFromFavorites(List<LocalContact> list) {
        mLocalContactDao.removeFromFavorites(list);
    }

    /**
     * A null list throws on the caller's thread before anything subscribes. Later errors go to
     * RxJavaPlugins.onError.
     */
    public void removeLocalContactList(List<LocalContact> list) {
        Objects.requireNonNull(list, "source is null");
        Observable.fromIterable(list).subscribe(
                new ContactFunction(mLocalContactDao, 14));
    }

    /**
     * Rows are added in this order: name, phone, the fixed link from resources, then postal and
     * website rows when there is a remote contact. Each row gets a fresh ContentValues because the
     * list keeps references, and reusing one object would overwrite the earlier rows.
     */
    public void saveContact(NumberData numberData, Activity activity) {
        ArrayList<ContentValues> arrayList = new ArrayList<>();
        ContentValues contentValues = new ContentValues();

        contentValues.put("name", mDisplayNameManger.resolveDisplayName(numberData));
        arrayList.add(contentValues);

        contentValues = new ContentValues();

        contentValues.put("mimetype", "vnd.android.cursor.item/phone_v2");
        contentValues.put("data1", numberData.getPhoneNumber());
        arrayList.add(contentValues);

        contentValues = new ContentValues();

        contentValues.put("mimetype", "vnd.android.cursor.item/website");
        contentValues.put("data1", activity.getString(R.string.cleverdialer_link));
        arrayList.add(contentValues);

        if (numberData.hasRemoteContact()) {
            RemoteContact remoteContact = numberData.getRemoteContact();
            contentValues = new ContentValues();

            contentValues.put("postal", remoteContact.getDisplayAddress());
            arrayList.add(contentValues);

            // The remote website row is skipped when getUri() is null, so the list holds 3 rows
            // without a remote contact, and 4 or 5 rows with one.
            if (remoteContact.getUri() != null) {
                contentValues = new ContentValues();

                contentValues.put("mimetype", "vnd.android.cursor.item/website");
                contentValues.put("data1", remoteContact.getUri().toString());
                arrayList.add(contentValues);
            }
        }
        // Runs on the caller's thread; the activity is needed for the string resource and for the
        // insert.
        CommonUtils.insertContact(activity, arrayList);
    }

    public void unblockPhoneNumber(final String phoneNumber) {
        executeOnNewThread(new UnblockTask(this, phoneNumber, 1));
    }

    public void unblockPhoneNumberFragment(String fragment) {
        executeOnNewThread(new UnblockTask(this, fragment, 0));
    }

    public void updateWhiteListEntry(final WhiteNumberEntry whiteNumberEntry, WhiteListAction whiteListAction, ResultCallback resultCallback) {
        // The entry's stored number is passed as both the raw and the normalized number, so it is
        // not normalized again. A null stored number ends in onError through the null check in
        // doUpdateWhiteListEntry.
        updateWhiteListEntryWithNormalizedNumber(whiteNumberEntry.getPhoneNumber(), whiteNumberEntry.getPhoneNumber(), whiteListAction, resultCallback);
    }

    public void updateWhiteListEntry(final String phoneNumber, WhiteListAction action, ResultCallback resultCallback) {
        // If normalization fails, normalizedNumber is null and the callback receives onError with
        // the raw number; the database is not touched.
        updateWhiteListEntryWithNormalizedNumber(phoneNumber, PhoneNumberUtil.normalizeIfPossible(phoneNumber), action, resultCallback);
    }

    /**
     * WhiteListTask takes the normalized number first and the raw number last, matching
     * doUpdateWhiteListEntry(normalizedNumber, action, callback, phoneNumber).
     */
    private void updateWhiteListEntryWithNormalizedNumber(final String phoneNumber, final String normalizedNumber, final WhiteListAction action, final ResultCallback resultCallback) {
        executeOnNewThread(
                new WhiteListTask(this,
                        normalizedNumber,
                        action,
                        resultCallback,
                        phoneNumber));
    }

    /**
     * The callback is used without a null check, so callers must pass one; exceptions other than
     * IllegalArgumentException propagate out of this method.
     */
    private void doBlockPhoneNumber(String phoneNumber, ResultCallback callback) {
        long insertResult = -1L;
        try {
            insertResult = AppDatabase.getDatabase(mContext).blockListDao().insertPhoneNumber(phoneNumber);
        } catch (IllegalArgumentException e) {
            callback.onError(phoneNumber);
            return;
        }
        // Success is reported right after the local insert, whatever insertResult is and before
        // any server call, so the server's outcome never reaches the callback.
        callback.onSuccess(phoneNumber);
        // Only a positive insert result triggers the server post; a result of 0 or -1 skips it.
        if (insertResult > 0) {
            try {
                NumberBlockInfo numberBlockInfo = new NumberBlockInfo();
                numberBlockInfo.setUserId(mUserManger.getUserId());
                numberBlockInfo.setNormalizedPhone(PhoneNumberUtil.normalizeIfPossible(phoneNumber));
                numberBlockInfo.setRegion(PhoneNumberUtil.getActualCountry());
                if (false) {
                    throw (IOException) null;
                }
                mClient.postNumberBlock(numberBlockInfo);
            } catch (IOException e2) {
                // The local block stays in place; the failure is only logged.
                AppLogger.warn(LOG_TAG, "Sending block number failed!", e2);
            }
        }
    }

    /**
     * Local only: no server call and no event. Neither block path posts BlockListChangedEvent;
     * only the unblock paths do.
     */
    private void doBlockPhoneNumberFragment(String fragment, ResultCallback resultCallback) {
        try {
            AppDatabase.getDatabase(mContext).blockListDao().insertPhoneNumberFragment(fragment);
        } catch (IllegalArgumentException unused) {
            resultCallback.onError(fragment);
            return;
        }
        resultCallback.onSuccess(fragment);
    }

    private void doDeleteNumberRating(NumberRating numberRating) {
        // Both the server delete and RatingDeletedEvent depend on at least one local row being
        // removed; otherwise nothing more happens.
        if (AppDatabase.getDatabase(mContext).numberRatingDao().delete(numberRating) > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                mClient.deleteNumberRating(numberRating);
                mEventBus.post(new RatingDeletedEvent());
            } catch (IOException e) {
                // On IOException the local row is already gone, yet no RatingDeletedEvent is
                // posted.
                AppLogger.error(e);
            }
        }
    }

    private LocalContact doGetFavorite(LocalContact localContact) {
        // blockingGet holds the calling thread until the phone numbers are loaded, and it rethrows
        // any error there.
        return (LocalContact) enrichLocalContactWithPhoneNumbers(localContact).blockingGet();
    }

    private void doPostNumberRating(NumberRating numberRating) {
        // An insert result of 0 or more counts as stored here, unlike the tests for greater than 0
        // in the block and delete paths.
        if (AppDatabase.getDatabase(mContext).numberRatingDao().insert(numberRating) >= 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The posted event carries whatever postNumberRating returns.
                mEventBus.post(new RatingPostedEvent(mClient.postNumberRating(numberRating)));
            } catch (IOException e) {
                AppLogger.error(e);
                // The locally inserted rating remains even though a failure event is posted.
                mEventBus.post(new RatingFailedEvent(numberRating));
            }
        } else {
            // A negative insert result means no server call, only the failure event.
            mEventBus.post(new RatingFailedEvent(numberRating));
        }
    }

    private void doUnblockPhoneNumber(String phoneNumber) {
        int deleteResult = -1;
        try {
            // An IllegalArgumentException ends the method quietly: no server call and no event.
            deleteResult = AppDatabase.getDatabase(mContext).blockListDao().deletePhoneNumber(phoneNumber);
        } catch (IllegalArgumentException e) {
            return;
        }
        // The server is told only when a row was actually removed, using the user id and the
        // normalized number.
        if (deleteResult > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                mClient.deleteNumberBlock(mUserManger.getUserId(), PhoneNumberUtil.normalizeIfPossible(phoneNumber));
            } catch (IOException e2) {
                AppLogger.warn(LOG_TAG, "Sending block number failed!", e2);
            }
        }
        // Posted whenever the local delete did not throw, even when no rows were removed or the
        // server call failed.
        mEventBus.post(new BlockListChangedEvent());
    }

    private void doUnblockPhoneNumberFragment(String number) {
        try {
            // The fragment variant is local only, but it posts the same event after the delete.
            AppDatabase.getDatabase(mContext).blockListDao().deletePhoneNumberFragment(number);
        } catch (IllegalArgumentException unused) {
            return;
        }
        mEventBus.post(new BlockListChangedEvent());
    }

    /**
     * normalizedNumber is the normalized number and phoneNumber the number reported to the
     * callback, which may be null. An unsupported action is reported through ErrorUtil and invokes no callback.
     */
    private void doUpdateWhiteListEntry(String normalizedNumber, WhiteListAction action, ResultCallback resultCallback, String phoneNumber) {
        if (normalizedNumber == null || action == null) {
            if (resultCallback != null) {
                resultCallback.onError(phoneNumber);
            }
            return;
        }
        WhiteListDao whiteListDao = AppDatabase.getDatabase(mContext).whiteListDao();
        switch (action) {
            case ADD:
                whiteListDao.insertPhoneNumber(normalizedNumber);
                break;
            case REMOVE:
                whiteListDao.deletePhoneNumber(normalizedNumber);
                break;
            default:
                // No callback is invoked and the database is not changed.
                ErrorUtil.reportError(action, "Not Supported Action selected: ");
                return;
        }
        // Success is reported only after the DAO call returns; an exception from the DAO
        // propagates and skips the callback.
        if (resultCallback != null) {
            resultCallback.onSuccess(phoneNumber);
        }
    }

    /**
     * The list is cast to ArrayList, so a list of any other class throws ClassCastException. The
     * contact passed in is changed and returned, not copied.
     */
    public static LocalContact attachPhoneNumbers(LocalContact contactSelected, List list) {
        contactSelected.setPhoneNumbers((ArrayList) list);
        return contactSelected;
    }

    /**
     * This method and the static run* methods below forward unchanged to the private do* methods
     * and run on the calling thread.
     */
    public static void runBlockPhoneNumberFragment(ContactService contactService, String phoneNumber, ResultCallback callback) {
        contactService.doBlockPhoneNumberFragment(phoneNumber, callback);
    }

    /**
     * Blocks the calling thread until the contact's numbers are attached.
     */
    public static LocalContact runGetFavorites(ContactService contactService, LocalContact contactSelected) {
        return contactService.doGetFavorite(contactSelected);
    }

    public static void runUnblockPhoneNumberFragment(ContactService contactService, String phoneNumber) {
        contactService.doUnblockPhoneNumberFragment(phoneNumber);
    }

    public static void runBlockPhoneNumber(ContactService contactService, String phoneNumber, ResultCallback callback) {
        contactService.doBlockPhoneNumber(phoneNumber, callback);
    }

    public static void runPostNumberRating(ContactService contactService, NumberRating numberRating) {
        contactService.doPostNumberRating(numberRating);
    }

    public static void runDeleteNumberRating(ContactService contactService, NumberRating numberRating) {
        contactService.doDeleteNumberRating(numberRating);
    }

    public static void runUnblockPhoneNumber(ContactService contactService, String phoneNumber) {
        contactService.doUnblockPhoneNumber(phoneNumber);
    }

    /**
     * The argument order is normalized number first and raw number last.
     */
    public static void runUpdateWhiteListEntry(ContactService contactService, String normalizedNumber, WhiteListAction action, ResultCallback resultCallback, String phoneNumber) {
        contactService.doUpdateWhiteListEntry(normalizedNumber, action, resultCallback, phoneNumber);
    }

    /**
     * Field initializers run before the constructor body, so the mapper is ready for every stream
     * even though it is declared last.
     */
    private final RemoteContactMapper mContactMapper = new RemoteContactMapper();
}
