/*
 * Base for DAOs that own a SQLite database file. It opens the file through SQLiteOpenHelper,
 * converts values to and from JSON for the element type T with Gson, and runs subclass work inside
 * a transaction through execute. Subclasses build their tables by overriding onCreate.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.evlavo.kontaktkarte.dialer.util.GsonFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class SQLiteDao<T> extends SQLiteOpenHelper {

    /**
     * deserialize passes this to fromJson as the target class.
     */
    private Class<T> mType;
    private Gson mGson;

    public SQLiteDao(Context context, Class<T> type, String dbName, int version) {
        super(context, dbName, null, version);
        mGson = GsonFactory.create();
        mType = type;
    }

    /**
     * Creates no tables by default; onUpgrade below is also empty, so raising the version leaves
     * existing tables untouched.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    protected final String serialize(Object o) {
        return mGson.toJson(o);
    }

    protected final T deserialize(String serialized) {
        return mGson.fromJson(serialized, mType);
    }

    protected <R> Observable<R> execute(final Func1<SQLiteDatabase, R> function) {

        return Observable.create(new Observable.OnSubscribe<R>() {

            @Override
            public void call(Subscriber<? super R> subscriber) {
                // Opening may create the file and call onCreate the first time; because of
                // subscribeOn this happens on an io thread.
                SQLiteDatabase db = getWritableDatabase();
                assert db != null;
                db.beginTransaction();
                try {
                    // The transaction is marked successful only after function returns. Anything
                    // written is committed at endTransaction, even if a subscriber then
                    // throws.
                    R result = function.call(db);
                    db.setTransactionSuccessful();
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                } finally {
                    // In finally, so the transaction is closed on every path.
                    db.endTransaction();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
