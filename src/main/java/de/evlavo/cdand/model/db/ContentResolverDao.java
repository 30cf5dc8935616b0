package de.evlavo.cdand.model.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Abstract Dao class to supersede common functionality of {@link ContentResolver} based DAOs
 * such as {@link LocalContactDao}.
 *
 * @param <T> type of the data object, e.g. LocalContact
 */
public abstract class ContentResolverDao<T> {

    /**
     * Kept for the DAO's whole lifetime; every query gets its ContentResolver through this
     * context.
     */
    private Context mContext;

    public ContentResolverDao(Context context) {
        this.mContext = context;
    }

    /**
     * Provides an Observable to invoke the {@link ContentResolver} query method.
     *
     * @param uri           The URI, using the content:// scheme, for the content to
     *                      retrieve.
     * @param projection    A list of which columns to return. Passing null will
     *                      return all columns, which is inefficient.
     * @param selection     A filter declaring which rows to return, formatted as an
     *                      SQL WHERE clause (excluding the WHERE itself). Passing null will
     *                      return all rows for the given URI.
     * @param selectionArgs You may include ?s in selection, which will be replaced
     *                      by the values from selectionArgs, in the order that they
     *                      appear in the selection. The values will be bound as Strings.
     * @param sortOrder     How to order the rows, formatted as an SQL ORDER BY
     *                      clause (excluding the ORDER BY itself). Passing null will use the
     *                      default sort order, which may be unordered.
     * @return the Observable emitting a {@link Cursor} object which is positioned
     * before the first entry. Note that {@link Cursor}s are not synchronized.
     */
    private Observable getObservable(final Uri uri,
                                     final String[] projection,
                                     final String selection,
                                     final String[] selectionArgs,
                                     final String sortOrder) {
        // Nothing runs until subscription, and the query then runs on the subscribing thread.
        final ObservableOnSubscribe<Cursor> source = emitter -> {
            final Cursor cursor = getContentResolver().query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
            );
            // ContentResolver.query may return null, and a null item cannot be emitted. It is
            // turned into an error, and nothing else is emitted.
            if (cursor == null) {
                final NullPointerException exception = new NullPointerException(
                        "Cursor is null. onNext did not allow null values.");
                emitter.onError(exception);
                return;
            }
            // Once delivered, the subscriber owns the cursor and has to close it. It is closed
            // here only when delivery throws.
            try {
                emitter.onNext(cursor);
                emitter.onComplete();
            } catch (final Throwable throwable) {
                cursor.close();
                emitter.onError(throwable);
            }
        };
        // The Observable is cold: each subscription runs a fresh query and produces a new cursor.
        return Observable.create(source);
    }

    /**
     * The resolver is looked up from the context on every call rather than cached.
     */
    public ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Queries the content resolver and maps the emitted cursor to an {@link ObjectCursor}.
     */
    public Observable query(Uri uri,
                            String[] projection,
                            String selection,
                            String[] selectionArgs,
                            String sortOrder) {
        // No scheduler is applied, so the provider query blocks the thread that subscribes.
        return mapToObjectCursor(
                getObservable(
                        uri,
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder
                )
        );
    }

    /**
     * Queries on a background scheduler and observes the result on the main thread.
     */
    public Observable queryAsync(Uri uri,
                                 String[] projection,
                                 String selection,
                                 String[] selectionArgs,
                                 String sortOrder) {
        // The mapping is attached before the schedulers, so wrapping the cursor also happens off
        // the main thread.
        final Observable queryObservable = mapToObjectCursor(
                getObservable(
                        uri,
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder
                )
        );
        // The query runs on the IO scheduler, and results and errors are delivered on the Android
        // main thread.
        final Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        return queryObservable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps the emitted cursor to an {@link ObjectCursor} of the data type represented by
     * the child class.
     */
    public abstract Observable mapToObjectCursor(Observable observable);
}
