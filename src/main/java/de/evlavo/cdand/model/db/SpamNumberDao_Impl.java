/*
 * Implements spam-number storage on the `spamNumberList` table through a RoomDatabase. insertAll
 * and deleteAll each run in their own blocking write transaction. The two lookups run a read-only
 * query keyed by the normalized phone: one returns the row directly, the other defers it in a
 * Single. updateAll wraps the inherited delete-then-insert sequence in one outer write
 * transaction.
 */
package de.evlavo.cdand.model.db;

import de.evlavo.cdand.model.api.SpamNumberAO;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpamNumberDao_Impl extends SpamNumberDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SpamNumberAO> __insertAdapterOfSpamNumberAO;

  public SpamNumberDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertAdapterOfSpamNumberAO = new EntityInsertAdapter<SpamNumberAO>() {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflict on a unique key, such as the normalizedPhone primary key the
        // migration creates, into an overwrite, so a repeated number ends up as one row.
        return "INSERT OR REPLACE INTO `spamNumberList` (`normalizedPhone`) VALUES (?)";
      }

      @Override
      public void bind(SQLiteStatement stmt, SpamNumberAO value) {
        if (value.getNormalizedPhone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getNormalizedPhone());
        }
      }
    };
  }

  @Override
  public void insertAll(SpamNumberAO... spamNumber) {
    // The whole batch is inserted in one transaction, so a failure part way leaves none of it
    // stored.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfSpamNumberAO.insert(_connection, spamNumber);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    final String sql = "DELETE FROM spamNumberList";
    // DELETE without WHERE removes every row; a single step() executes it, and no result is read.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public SpamNumberAO findByNormalizedPhone(String normalizedPhone) {
    // IS compares like = but treats two NULLs as equal, so a null argument matches rows holding
    // NULL instead of matching nothing.
    final String sql = "SELECT * FROM spamNumberList WHERE normalizedPhone IS ?";
    return (SpamNumberAO) DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        if (normalizedPhone == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, normalizedPhone);
        }

        final int _cursorIndexOfNormalizedPhone = SQLiteStatementUtil.getColumnIndex(_stmt, "normalizedPhone");
        final SpamNumberAO _result;
        // Only the first matching row is read; if no row matches, null is returned.
        if (_stmt.step()) {
          final String _tmpNormalizedPhone;
          if (_stmt.isNull(_cursorIndexOfNormalizedPhone)) {
            _tmpNormalizedPhone = null;
          } else {
            _tmpNormalizedPhone = _stmt.getText(_cursorIndexOfNormalizedPhone);
          }
          _result = new SpamNumberAO(_tmpNormalizedPhone);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single findByNormalizedPhoneSingle(String normalizedPhone) {
    final String sql = "SELECT * FROM spamNumberList WHERE normalizedPhone IS ?";
    // fromCallable delays the query until subscription and runs it on the subscriber's thread.
    // RxJava reports a null result, meaning no matching number, as a NullPointerException error
    // rather than as a value.
    return Single.fromCallable(() -> DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        if (normalizedPhone == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, normalizedPhone);
        }

        final int _cursorIndexOfNormalizedPhone = SQLiteStatementUtil.getColumnIndex(_stmt, "normalizedPhone");
        final SpamNumberAO _result;
        if (_stmt.step()) {
          final String _tmpNormalizedPhone;
          if (_stmt.isNull(_cursorIndexOfNormalizedPhone)) {
            _tmpNormalizedPhone = null;
          } else {
            _tmpNormalizedPhone = _stmt.getText(_cursorIndexOfNormalizedPhone);
          }
          _result = new SpamNumberAO(_tmpNormalizedPhone);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }));
  }

  @Override
  public void updateAll(SpamNumberAO... spamNumber) {
    // The write transaction opened here surrounds the inherited deleteAll followed by insertAll,
    // so the delete and the inserts run inside one outer transaction, and a failing insert also
    // rolls back the delete.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      super.updateAll(spamNumber);
      return Unit.INSTANCE;
    });
  }

  // Spam numbers need no type converters, so the database's converter map receives an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
