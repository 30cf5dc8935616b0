/*
 * Room data-access implementation for the blockNumberList table, whose phoneNumber column holds
 * either a full number or a LIKE pattern. Insert, delete and the bulk fragment delete block the
 * caller's thread and run inside a write transaction. The lookups are wrapped in
 * Single.fromCallable, so their read-only query runs only on subscription and runs again on each
 * subscription. The full list is LiveData that the invalidation tracker refreshes whenever
 * blockNumberList changes.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.rxjava3.core.Single;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class BlockListDao_Impl extends BlockListDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<BlockNumberEntry> __insertAdapterOfBlockNumberEntry;

  private final EntityDeleteOrUpdateAdapter<BlockNumberEntry> __deleteAdapterOfBlockNumberEntry;

  public BlockListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBlockNumberEntry = new EntityInsertAdapter<BlockNumberEntry>() {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a table constraint is skipped instead of raising
        // an error.
        return "INSERT OR IGNORE INTO `blockNumberList` (`phoneNumber`) VALUES (?)";
      }

      @Override
      public void bind(SQLiteStatement statement, BlockNumberEntry entity) {
        statement.bindText(1, entity.getPhoneNumber());
      }
    };
    this.__deleteAdapterOfBlockNumberEntry = new EntityDeleteOrUpdateAdapter<BlockNumberEntry>() {
      @Override
      public String createQuery() {
        // Rows are matched on phoneNumber alone, and the adapter returns the number of rows
        // removed.
        return "DELETE FROM `blockNumberList` WHERE `phoneNumber` = ?";
      }

      @Override
      public void bind(SQLiteStatement statement, BlockNumberEntry entity) {
        statement.bindText(1, entity.getPhoneNumber());
      }
    };
  }

  @Override
  public long insert(final BlockNumberEntry blockNumberEntry) {
    // false then true ask for a writable connection inside a transaction; the insert adapter
    // supplies the returned row id.
    return (long) DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBlockNumberEntry.insertAndReturnId(_connection, blockNumberEntry);
    });
  }

  @Override
  public int delete(final BlockNumberEntry blockNumberEntry) {
    return (int) DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __deleteAdapterOfBlockNumberEntry.handle(_connection, blockNumberEntry);
    });
  }

  @Override
  public int deleteAllPhoneNumberFragments() {
    // '!' is declared as the escape character, so '!%' is a literal percent sign between two
    // wildcards. Any value containing '%', such as '0301%', is removed, while '0301234' is kept.
    final String _sql = "DELETE FROM blockNumberList WHERE phoneNumber LIKE '%!%' escape '!'";
    return (int) DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // The DELETE yields no rows, so the result is the changed-row count read back from the
        // same connection after one step.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single getPhoneNumberFragment(final String phoneNumber) {
    // The stored value is the pattern and the argument is the text tested, the reverse of the
    // usual LIKE order. A stored '0301%' matches '030112345'. A stored '030112345' matches itself
    // under LIKE but is dropped by the <> test, so exact entries never count as fragments. LIMIT 1
    // caps the list at one entry.
    final String _sql = "SELECT * FROM blockNumberList WHERE ? LIKE phoneNumber AND ? <> phoneNumber LIMIT 1";
    return Single.fromCallable(() -> DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The same number is bound to both placeholders. A null number binds NULL, so every
        // comparison yields NULL and the list is empty.
        if (phoneNumber == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, phoneNumber);
        }
        if (phoneNumber == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, phoneNumber);
        }
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final List<BlockNumberEntry> _result = new ArrayList<>();
        while (_stmt.step()) {
          final String _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          _result.add(new BlockNumberEntry(_tmpPhoneNumber));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }));
  }

  @Override
  public Single isPhoneNumberFragmentBlocked(final String phoneNumber) {
    // LIMIT 1 limits the single aggregate row, not the count, so the result is the number of
    // matching fragment entries and may exceed one.
    final String _sql = "SELECT COUNT(*) FROM blockNumberList WHERE ? LIKE phoneNumber AND ? <> phoneNumber LIMIT 1";
    return Single.fromCallable(() -> DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (phoneNumber == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, phoneNumber);
        }
        if (phoneNumber == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, phoneNumber);
        }
        // COUNT(*) without GROUP BY always yields one non-null row, so for this query the count is
        // returned rather than null.
        return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
      } finally {
        _stmt.close();
      }
    }));
  }

  @Override
  public Single isPhoneNumberBlockListed(final String phoneNumber) {
    // Exact text match only; a stored pattern such as '0301%' is compared literally here.
    final String _sql = "SELECT COUNT(*) FROM blockNumberList WHERE phoneNumber = ? LIMIT 1";
    return Single.fromCallable(() -> DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (phoneNumber == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, phoneNumber);
        }
        return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
      } finally {
        _stmt.close();
      }
    }));
  }

  @Override
  public LiveData findAllPhoneNumbers() {
    final String _sql = "SELECT * FROM blockNumberList";
    // The query is re-run when blockNumberList is invalidated; false means it does not run inside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {
        "blockNumberList"
    }, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phoneNumber");
        final List<BlockNumberEntry> _result = new ArrayList<>();
        while (_stmt.step()) {
          final String _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
          _result.add(new BlockNumberEntry(_tmpPhoneNumber));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
