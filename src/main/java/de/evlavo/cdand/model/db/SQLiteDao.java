package de.evlavo.cdand.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.evlavo.cdand.util.GsonFactory;

import i4.d_2;

import s7.i_2;
import s7.j_2;
import s7.k_2;

import u7.a_2;

import x7.f_2;

/**
 * Base for DAOs that store values of type T as strings, converting them with serialize and
 * deserialize.
 */
public abstract class SQLiteDao<T> extends SQLiteOpenHelper {

    /**
     * Gson instance
     */
    private d_2 mGson;

    /**
     * Type which will be (de)serialized in this database management class
     */
    private Class<T> mType;

    public SQLiteDao(Context context, Class<T> type, String name, int version) {
        super(context, name, null, version);
        mGson = GsonFactory.get();
        mType = type;
    }

    /**
     * Extending classes may create their tables here; does nothing by default.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Nothing is done on upgrade, so raising the version leaves existing tables unchanged unless a
     * subclass overrides this.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Deserialize a string from database to its java representation with help of gson
     * @param s string to deserialize
     * @return deserialized java representation of string
     */
    protected final T deserialize(final String s) {
        // This is an unchecked cast; mType decides the class the string is read into.
        return (T) mGson.i(s, mType);
    }

    /**
     * Serialize an object of given class-type to a string-representation
     * @param o object of class-type to serialize
     * @return serialized string-representation
     */
    protected final String serialize(final Object o) {
        return mGson.t(o);
    }


    /**
     * Runs the given function on the writable database inside a transaction.
     *
     * The result of the function is emitted, followed by completion; errors are emitted
     * as error. Work runs on a background scheduler and results are observed on another.
     *
     * @param func Function to apply to the database.
     */
    protected <R> i_2 execute(final f_2<SQLiteDatabase, R> func) {
        // observe return value of query with rx
        return i_2.f(new k_2<R>() {
            @Override
            public void subscribe(j_2<R> emitter) throws Exception {

                // open database
                SQLiteDatabase db = getWritableDatabase();
                // begin a new transaction
                db.beginTransaction();
                // The result and the completion are emitted while the transaction is still open.
                // Any throwable, including one from func, goes to onError. In that case the
                // transaction is ended without being marked successful, so its changes roll back.
                // endTransaction always runs.
                try {
                    // execute
                    emitter.onNext(func.apply(db));
                    // notify completion
                    emitter.onComplete();
                    // transaction was successfully
                    db.setTransactionSuccessful();
                } catch (Throwable e) {
                    // notify error if something went wrong
                    emitter.onError(e);
                } finally {
                    // finish transaction
                    db.endTransaction();
                }
            }
        }).H(l8.a_2.c()).x(a_2.a());

    }
}
