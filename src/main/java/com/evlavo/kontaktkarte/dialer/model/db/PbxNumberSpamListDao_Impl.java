/*
 * Implements PbxNumberSpamListDao with Room against the pbxNumberSpamList table, whose one mapped
 * column is phoneNumberFragment. Writes run inside database transactions. Reads map each cursor
 * row to a PbxNumberEntry. getPbxNumberFragment wraps its lookup in an RxRoom Single that queries
 * on each subscription. updateAll puts an outer transaction around the inherited
 * delete-then-insert.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PbxNumberSpamListDao_Impl extends PbxNumberSpamListDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PbxNumberEntry> __insertionAdapterOfPbxNumberEntry;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PbxNumberSpamListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPbxNumberEntry = new EntityInsertionAdapter<PbxNumberEntry>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips a row that breaks a table constraint instead of failing
                // the whole batch.
                return "INSERT OR IGNORE INTO `pbxNumberSpamList` (`phoneNumberFragment`) VALUES (?)";
            }

            @Override
            public void bind(n1.k_2 stmt, PbxNumberEntry value) {
                // Parameter 1 is the insert query's single placeholder.
                if (value.getPhoneNumberFragment() == null) {
                    stmt.r0(1);
                } else {
                    stmt.W(1, value.getPhoneNumberFragment());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pbxNumberSpamList";
                return _query;
            }
        };
    }

    @Override
    void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The compiled statement is shared; releasing it in finally returns it even when the
        // delete throws, after the transaction has ended.
        final n1.k_2 _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.q();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<PbxNumberEntry> getAll() {
        final String _sql = "SELECT * FROM pbxNumberSpamList";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = l1.b_2.b(this.__db, _statement, false, null);
        try {
            // The column is found by name, so the column order of SELECT * does not matter.
            final int _cursorIndexOfPhoneNumberFragment = l1.a_2.d(_cursor, "phoneNumberFragment");
            final List<PbxNumberEntry> _result = new ArrayList<PbxNumberEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PbxNumberEntry _item;
                final String _tmpPhoneNumberFragment;
                if (_cursor.isNull(_cursorIndexOfPhoneNumberFragment)) {
                    _tmpPhoneNumberFragment = null;
                } else {
                    _tmpPhoneNumberFragment = _cursor.getString(_cursorIndexOfPhoneNumberFragment);
                }
                // Each row passes through the constructor, so a stored fragment lacking % gains
                // one when read.
                _item = new PbxNumberEntry(_tmpPhoneNumberFragment);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and query are freed even when reading fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public nb.k_2 getPbxNumberFragment(final String phoneNumber) {
        // The number is the LIKE subject and the stored fragment is the pattern, so a stored
        // 030123% matches 0301234567. The <> clause drops a row equal to the number itself, and
        // LIMIT 1 returns at most one match.
        final String _sql = "SELECT * FROM pbxNumberSpamList WHERE ? LIKE phoneNumberFragment AND ? <> phoneNumberFragment LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Both placeholders take the same number, since each ? needs its own binding.
        if (phoneNumber == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, phoneNumber);
        }
        if (phoneNumber == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, phoneNumber);
        }
        // The query runs on each subscription, not here; no match makes the Single fail with
        // EmptyResultSetException.
        return RxRoom.createSingle(new Callable<PbxNumberEntry>() {
            @Override
            public PbxNumberEntry call() {
                final Cursor _cursor = l1.b_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPhoneNumberFragment = l1.a_2.d(_cursor, "phoneNumberFragment");
                    final PbxNumberEntry _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpPhoneNumberFragment;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumberFragment)) {
                            _tmpPhoneNumberFragment = null;
                        } else {
                            _tmpPhoneNumberFragment = _cursor.getString(_cursorIndexOfPhoneNumberFragment);
                        }
                        _result = new PbxNumberEntry(_tmpPhoneNumberFragment);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.b());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement stays bound for the callable's life so every subscription can
                // rerun it, and is released only on finalization.
                _statement.release();
            }
        });
    }

    @Override
    void insertAll(final PbxNumberEntry... entries) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entries go in one transaction, so the batch commits together or not at all.
            this.__insertionAdapterOfPbxNumberEntry.insert(entries);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(final PbxNumberEntry... entries) {
        // The outer transaction makes those in deleteAll and insertAll nest inside it, so other
        // connections never see the emptied table and a failed insert also rolls back the delete.
        this.__db.beginTransaction();
        try {
            super.updateAll(entries);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since the one column is a String.
        return Collections.emptyList();
    }
}
