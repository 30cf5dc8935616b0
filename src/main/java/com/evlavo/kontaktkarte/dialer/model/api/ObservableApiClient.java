/*
 * Turns blocking ApiClient calls into RxJava Observables and merges identical requests that
 * overlap in time. Each public method builds a key from its name and arguments and hands it, with
 * a Callable, to hotObservable. hotObservable keeps at most one shared Observable per key in
 * hotObservables, runs the call on the io scheduler and delivers on the Android main thread. The
 * entry is removed when the shared stream finishes or is disposed, so a later request fetches
 * again.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import com.evlavo.kontaktkarte.dialer.model.NumberInfo;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.util.PhoneNumberUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ContactDirectoryCallable;
import unnamed.NumberCallable;

public class ObservableApiClient {

    private final ApiClient mClient;

    /**
     * Maps request keys such as "getNumberInfo_number=<number>" to the running shared Observable;
     * keys use the raw number, so two spellings of one number are fetched separately.
     */
    private final ConcurrentHashMap<String, Observable> hotObservables = new ConcurrentHashMap<>();

    public ObservableApiClient(ApiClient client) {
        mClient = client;
    }

    /**
     * The contact helpers pass the number unchanged, while the info, summary and histogram helpers
     * normalize it first when PhoneNumberUtil can.
     */
    private ContactAO fetchContactByNumber(String args) throws EntityNotFoundException {
        return mClient.getContactByNumber(args);
    }

    private ContactAO fetchContactByNumberInDirectory(String args, Directory args1) throws EntityNotFoundException {
        return mClient.getContactByNumber(args, args1);
    }

    private ContactAO[] fetchContactsByNumber(String args) {
        return mClient.getContactsByNumber(args);
    }

    private NumberInfo fetchNumberInfo(String args) {
        return mClient.getNumberInfo(PhoneNumberUtil.normalizeIfPossible(args));
    }

    private NumberSummaryAO fetchNumberSummary(String args) {
        return mClient.getNumberSummary(PhoneNumberUtil.normalizeIfPossible(args));
    }

    private KeyCountAO[] fetchSpamCallHistogram(String args) {
        return mClient.getSpamCallHistogram(PhoneNumberUtil.normalizeIfPossible(args));
    }

    /**
     * Anything the callable throws, checked or not, leaves the Single.create subscriber unchanged,
     * and RxJava turns it into onError of the Single.
     */
    private static void callAndEmit(Callable callable, SingleEmitter result) {
        try {
            final Object v = callable.call();
            result.onSuccess(v);
        } catch (Throwable thrownError) {
            throw sneakyThrow(thrownError);
        }
    }

    private void removeHotObservableEntry(String key) {
        hotObservables.remove(key);
    }

    /**
     * These static bridges take the instance as _this and expose the private fetch methods to
     * callables outside this class.
     */
    public static ContactAO invokeContactByNumber(ObservableApiClient _this, String arg0, Directory arg1) throws EntityNotFoundException {
        return _this.fetchContactByNumberInDirectory(arg0, arg1);
    }

    public static void runCallable(Callable callable, SingleEmitter result) {
        callAndEmit(callable, result);
    }

    public static ContactAO[] invokeContactsByNumber(ObservableApiClient _this, String arg0) {
        return _this.fetchContactsByNumber(arg0);
    }

    public static void removeHotObservable(ObservableApiClient _this, String key) {
        _this.removeHotObservableEntry(key);
    }

    public static KeyCountAO[] invokeSpamCallHistogram(ObservableApiClient _this, String arg0) {
        return _this.fetchSpamCallHistogram(arg0);
    }

    public static NumberSummaryAO invokeNumberSummary(ObservableApiClient _this, String arg0) {
        return _this.fetchNumberSummary(arg0);
    }

    public static NumberInfo invokeNumberInfo(ObservableApiClient _this, String arg0) {
        return _this.fetchNumberInfo(arg0);
    }

    // Reuses the pending observable of an identical request instead of starting a new one.
    private synchronized <T> Observable hotObservable(String key, Callable<T> callable) {
        Observable result;
        // The method is synchronized, so two callers with the same key cannot both find it missing
        // and start two calls.
        if (!hotObservables.containsKey(key)) {
            Observable observable = Single.create(emitter -> runCallable(callable, emitter)).toObservable();
            // share() lets every subscriber of one key wait for the same call. The entry leaves the
            // map when the call ends.
            Observable shared = observable.share()
                    .doFinally(() -> removeHotObservable(this, key));
            hotObservables.put(key, shared.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()));
        }
        // Returns either the entry just stored or one already running; callers with the same key
        // in that window get the same object and share one network call.
        result = hotObservables.get(key);
        return result;
    }

    public Observable getContactByNumber(String arg0, Directory directory) {
        // directory.name() is called, so directory must not be null. The directory is part of the
        // key, so lookups in different directories are not merged.
        return hotObservable(new StringBuilder("getContactByNumber_number=")
                        .append(arg0)
                        .append("_directory=")
                        .append(directory.name())
                        .toString(),
                new ContactDirectoryCallable(this, arg0, directory, 1));
    }

    public static ContactAO invokeContactByNumberPlain(ObservableApiClient _this, String args) throws EntityNotFoundException {
        return _this.fetchContactByNumber(args);
    }

    public Observable getContactsByNumber(String arg0) {
        return hotObservable(new StringBuilder("getContactsByNumber_number=")
                        .append(arg0)
                        .toString(),
                new NumberCallable(this, arg0, 1));
    }

    public Observable getNumberInfo(String arg0) {
        return hotObservable(new StringBuilder("getNumberInfo_number=")
                        .append(arg0)
                        .toString(),
                new NumberCallable(this, arg0, 0));
    }

    public Observable getNumberRatings(String number, String page, String size) {
        // Page and size are part of the key, so each page is a separate request; the number is
        // normalized only inside the lambda, not in the key.
        return hotObservable(new StringBuilder("getNumberRatings_number=")
                        .append(number)
                        .append("_page=")
                        .append(page)
                        .append("_size=")
                        .append(size)
                        .toString(),
                () -> mClient.getNumberRatings(PhoneNumberUtil.normalizeIfPossible(number), page, size));
    }

    public Observable getNumberSummary(String arg0) {
        return hotObservable(new StringBuilder("getNumberSummary_number=")
                        .append(arg0)
                        .toString(),
                new NumberCallable(this, arg0, 4));
    }

    public Observable getSpamCallHistogram(String arg0) {
        return hotObservable(new StringBuilder("getSpamCallHistogram_number=")
                        .append(arg0)
                        .toString(),
                new NumberCallable(this, arg0, 3));
    }

    public Observable getContactByNumber(String arg0) {
        // Without a directory suffix, this key differs from those of the two-argument overload, so
        // the two kinds of lookup are never merged.
        return hotObservable(new StringBuilder("getContactByNumber_number=")
                        .append(arg0)
                        .toString(),
                new NumberCallable(this, arg0, 2));
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
