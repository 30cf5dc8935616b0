/*
 * Implements NumberRatingDao with Room on the numberRatingList table, where normalizedPhone is the
 * column used to find and delete rows. Inserts and deletes run synchronously through
 * DBUtil.performBlocking, using adapters built once in the constructor and reached through static
 * helper methods. getNumberRating defers its blocking read into a Single that runs on
 * subscription. getNumberRatings hands its query to the invalidation tracker, so the returned
 * LiveData is refreshed when the table changes. Both reads map rows to NumberRating by looking up
 * column indexes by name.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import java.util.Collections;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.rxjava3.core.Single;

public final class NumberRatingDao_Impl implements NumberRatingDao {

    /**
     * Blocks the caller while deleting inside a write transaction; the result is the number of
     * rows deleted, 0 if no row has the entity's normalizedPhone.
     */
    @Override
    public int delete(final NumberRating numberRating) {

        return (java.lang.Integer) DBUtil.performBlocking(__db, false, true, _connection -> deleteNumberRating(this, numberRating, _connection));
    }

    /**
     * Public static entry used by the getNumberRating lambda; it forwards to readNumberRating.
     */
    public static NumberRating queryNumberRating(String normalizedPhone, SQLiteConnection _connection) {
        return readNumberRating(normalizedPhone, _connection);
    }

    @Override
    public Single<NumberRating> getNumberRating(String normalizedPhone) {
        // Single.fromCallable postpones the query until subscription. When no row matches,
        // readNumberRating returns null, which fromCallable reports to the subscriber as an error
        // instead of a value.
        return Single.fromCallable(() -> DBUtil.performBlocking(__db, true, false, _connection -> queryNumberRating(normalizedPhone, _connection)));
    }

    /**
     * Binds the phone as text, or SQL NULL when null; under "=" a NULL never compares equal, so a
     * null argument finds no row. Column indexes are resolved by name, so the column order of
     * SELECT * does not matter, and a missing column throws. Only the first row is read, and no
     * row gives null. The statement is closed in finally.
     */
    private static NumberRating readNumberRating(String normalizedPhone, SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM numberRatingList WHERE normalizedPhone = ?");
        try {
            if (normalizedPhone == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, normalizedPhone);
            }
            final int _columnIndexOfNormalizedPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedPhone");
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            final int _columnIndexOfRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region");
            final int _columnIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rating");
            final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
            final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
            final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModified");
            final NumberRating _result;
            if (_stmt.step()) {
                final String _tmpNormalizedPhone;
                // No null check here, unlike the other columns; the insert adapter always binds
                // this column as text.
                _tmpNormalizedPhone = _stmt.getText(_columnIndexOfNormalizedPhone);
                final String _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId);
                }
                final String _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                }
                final String _tmpPhone;
                if (_stmt.isNull(_columnIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _stmt.getText(_columnIndexOfPhone);
                }
                final String _tmpRegion;
                if (_stmt.isNull(_columnIndexOfRegion)) {
                    _tmpRegion = null;
                } else {
                    _tmpRegion = _stmt.getText(_columnIndexOfRegion);
                }
                final Integer _tmpRating;
                if (_stmt.isNull(_columnIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    // Stored as a 64-bit integer and narrowed to int with a cast.
                    _tmpRating = (int) (_stmt.getLong(_columnIndexOfRating));
                }
                final String _tmpComment;
                if (_stmt.isNull(_columnIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _stmt.getText(_columnIndexOfComment);
                }
                final String _tmpLanguage;
                if (_stmt.isNull(_columnIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
                }
                final Long _tmpLastModified;
                if (_stmt.isNull(_columnIndexOfLastModified)) {
                    _tmpLastModified = null;
                } else {
                    _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
                }
                // The constructor takes normalizedPhone as its fifth argument, after region, which
                // differs from the column order in the table.
                _result = new NumberRating(_tmpId, _tmpUserId, _tmpPhone, _tmpRegion, _tmpNormalizedPhone, _tmpRating, _tmpComment, _tmpLanguage, _tmpLastModified);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
    public NumberRatingDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Both adapters are created once and reused for every insert and delete.
        this.__insertAdapterOfNumberRating = new EntityInsertAdapter<NumberRating>() {
            @Override
            public String createQuery() {
                // A new row that conflicts with an existing one on a unique or primary key
                // replaces it instead of making the insert fail.
                return "INSERT OR REPLACE INTO `numberRatingList` (`normalizedPhone`,`id`,`userId`,`phone`,`region`,`rating`,`comment`,`language`,`lastModified`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SQLiteStatement stmt, final NumberRating value) {
                stmt.bindText(1, value.getNormalizedPhone());
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, value.getUserId());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, value.getPhone());
                }
                if (value.getRegion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindText(5, value.getRegion());
                }
                if (value.getRating() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getRating());
                }
                if (value.getComment() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindText(7, value.getComment());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindText(8, value.getLanguage());
                }
                if (value.getLastModified() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getLastModified());
                }
            }
        };
        this.__deleteAdapterOfNumberRating = new EntityDeleteOrUpdateAdapter<NumberRating>() {
            @Override
            public String createQuery() {
                // Matches only on normalizedPhone, so the other fields of the passed entity do not
                // affect which row is removed.
                return "DELETE FROM `numberRatingList` WHERE `normalizedPhone` = ?";
            }

            @Override
            public void bind(final SQLiteStatement stmt, final NumberRating value) {
                // The single placeholder receives the entity's normalizedPhone as text.
                stmt.bindText(1, value.getNormalizedPhone());
            }
        };
    }

    @Override
    public long insert(final NumberRating numberRating) {
        return (java.lang.Long) DBUtil.performBlocking(__db, false, true, _connection -> insertNumberRating(this, numberRating, _connection));
    }

    /**
     * No type converters are needed, since every column is bound as text or as an integer
     * directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<java.util.List<NumberRating>> getNumberRatings() {
        // The query is registered for the numberRatingList table, so the LiveData reruns it and
        // delivers a fresh list after changes to that table.
        return __db.getInvalidationTracker().createLiveData(new String[] {"numberRatingList"}, false, _connection -> queryNumberRatings(_connection));
    }

    /**
     * Static entry for the LiveData query lambda; it forwards to readNumberRatings.
     */
    public static List queryNumberRatings(SQLiteConnection _connection) {
        return readNumberRatings(_connection);
    }

    private static java.util.List<NumberRating> readNumberRatings(SQLiteConnection _connection) {
        // Keeps rows that have a rating or a non-empty comment. NULLIF turns '' into NULL, so a
        // row with rating NULL and comment '' is dropped, while rating NULL with comment "ok" is
        // kept. The newest lastModified comes first, and SQLite sorts NULLs last under DESC.
        final String _sql = "SELECT * FROM numberRatingList WHERE rating IS NOT NULL OR NULLIF(comment, '') IS NOT NULL ORDER BY lastModified DESC";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfNormalizedPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedPhone");
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            final int _columnIndexOfRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "region");
            final int _columnIndexOfRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rating");
            final int _columnIndexOfComment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
            final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
            final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModified");
            // A list is always returned, empty when no row qualifies.
            final java.util.List<NumberRating> _result = new java.util.ArrayList<NumberRating>();
            while (_stmt.step()) {
                final String _tmpNormalizedPhone;
                _tmpNormalizedPhone = _stmt.getText(_columnIndexOfNormalizedPhone);
                final String _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId);
                }
                final String _tmpUserId;
                if (_stmt.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                }
                final String _tmpPhone;
                if (_stmt.isNull(_columnIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _stmt.getText(_columnIndexOfPhone);
                }
                final String _tmpRegion;
                if (_stmt.isNull(_columnIndexOfRegion)) {
                    _tmpRegion = null;
                } else {
                    _tmpRegion = _stmt.getText(_columnIndexOfRegion);
                }
                final Integer _tmpRating;
                if (_stmt.isNull(_columnIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = (int) (_stmt.getLong(_columnIndexOfRating));
                }
                final String _tmpComment;
                if (_stmt.isNull(_columnIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _stmt.getText(_columnIndexOfComment);
                }
                final String _tmpLanguage;
                if (_stmt.isNull(_columnIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _stmt.getText(_columnIndexOfLanguage);
                }
                final Long _tmpLastModified;
                if (_stmt.isNull(_columnIndexOfLastModified)) {
                    _tmpLastModified = null;
                } else {
                    _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
                }
                _result.add(new NumberRating(_tmpId, _tmpUserId, _tmpPhone, _tmpRegion, _tmpNormalizedPhone, _tmpRating, _tmpComment, _tmpLanguage, _tmpLastModified));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Static bridge that lets the delete lambda reach this instance's delete adapter with the
     * connection that performBlocking provides.
     */
    public static Integer deleteNumberRating(NumberRatingDao_Impl _this, NumberRating numberRating,
                                             SQLiteConnection p_connection) {
        return _this.doDelete(numberRating, p_connection);
    }

    private Integer doDelete(NumberRating p_object, SQLiteConnection p_connection) {
        // handle binds the entity, runs the DELETE and returns the affected row count.
        return __deleteAdapterOfNumberRating.handle(p_connection, p_object);
    }

    /**
     * Static bridge used by the insert lambda, mirroring deleteNumberRating.
     */
    public static Long insertNumberRating(NumberRatingDao_Impl _this, NumberRating numberRating,
                                          SQLiteConnection p_connection) {
        return _this.doInsert(numberRating, p_connection);
    }

    private Long doInsert(NumberRating p_object, SQLiteConnection p_connection) {
        return __insertAdapterOfNumberRating.insertAndReturnId(p_connection, p_object);
    }

    /**
     * Database whose connections and invalidation tracker all operations here use.
     */
    private final RoomDatabase __db;

    private final EntityInsertAdapter<NumberRating> __insertAdapterOfNumberRating;

    private final EntityDeleteOrUpdateAdapter<NumberRating> __deleteAdapterOfNumberRating;
}
