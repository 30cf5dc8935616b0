/*
 * Runs ContentResolver queries off the main thread and hands the results to subclasses for
 * mapping. query wraps the blocking resolver call in an Observable that runs on the io scheduler
 * once subscribed. mapToObjectCursor, which each subclass supplies, turns the raw Cursor stream
 * into ObjectCursor items, and these arrive on the Android main thread.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Helper class to provide a solution for androids blocking ContentResolver.
 */
public abstract class ContentResolverDao<T> {
    Context mContext;

    protected ContentResolverDao(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    protected Observable<ObjectCursor<T>> query(final Uri uri,
                                                final String[] projection,
                                                final String selection,
                                                final String[] selectionArgs,
                                                final String sortOrder) {
        return mapToObjectCursor(Observable.create(new Observable.OnSubscribe<Cursor>() {
            @Override
            public void call(Subscriber<? super Cursor> subscriber) {
                // The resolver is queried only when subscribed, and each new subscription runs a
                // fresh query.
                ContentResolver resolver = mContext.getContentResolver();
                // A null cursor from the resolver is passed to onNext unchanged, so
                // mapToObjectCursor must handle null.
                Cursor cursor = resolver.query(uri,
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder);
                // Exceptions thrown while delivering the cursor to the subscriber are routed to
                // onError.
                try {
                    subscriber.onNext(cursor);
                    subscriber.onCompleted();
                } catch (Throwable t) {
                    subscriber.onError(t);
                }
            }
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subclasses map the raw Cursor stream to their ObjectCursor type; query applies this before
     * the schedulers are set.
     */
    protected abstract Observable<ObjectCursor<T>> mapToObjectCursor(Observable<Cursor> observable);

}
