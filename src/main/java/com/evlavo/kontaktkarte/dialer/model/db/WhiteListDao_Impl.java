/*
 * Room-backed implementation of WhiteListDao for the whiteNumberList table. Writes (insert,
 * delete, deleteAll) block the calling thread inside a write transaction, the lookup is wrapped in
 * a lazy Single that runs read-only without a transaction, and getAll returns LiveData that
 * re-queries when the table changes. The two adapters hold the SQL and bind the entry's
 * phoneNumber to the single placeholder.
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
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.rxjava3.core.Single;

public final class WhiteListDao_Impl extends WhiteListDao {

  private final RoomDatabase database;

  private final EntityInsertAdapter<WhiteNumberEntry> insertAdapter;

  private final EntityDeleteOrUpdateAdapter<WhiteNumberEntry> deleteAdapter;


  public WhiteListDao_Impl(RoomDatabase __db) {
    this.database=__db;
    this.insertAdapter=new EntityInsertAdapter<WhiteNumberEntry>() {
      @Override
      public String createQuery() {
        // OR IGNORE makes inserting a number that is already stored a no-op instead of a
        // primary-key constraint error.
        return "INSERT OR IGNORE INTO `whiteNumberList` (`phoneNumber`) VALUES (?)";
      }

      @Override
      public void bind(SQLiteStatement statement,  WhiteNumberEntry entity) {
        statement.bindText(1, entity.getPhoneNumber());
      }
    };
    this.deleteAdapter=new EntityDeleteOrUpdateAdapter<WhiteNumberEntry>() {
      @Override
      public String createQuery() {
        // Matches on phoneNumber alone, so any entry built from the same number deletes the stored
        // row.
        return "DELETE FROM `whiteNumberList` WHERE `phoneNumber` = ?";
      }

      @Override
      public void bind(SQLiteStatement statement,  WhiteNumberEntry entity) {
        statement.bindText(1, entity.getPhoneNumber());
      }
    };
  }

  @Override
  public long insert(final WhiteNumberEntry entry) {
        // Arguments are read-only false and in-transaction true, so the insert blocks the caller
        // inside a write transaction.
        return (Long) DBUtil.performBlocking(this.database, false, true, connection -> {
          return insertAdapter.insertAndReturnId(connection, entry);
        });
  }

  @Override
  public void delete(final WhiteNumberEntry number) {
        DBUtil.performBlocking(this.database, false, true, connection -> {
          deleteAdapter.handle(connection, number);
          return null;
        });
  }

  @Override
  public Single<Boolean> isPhoneNumberWhiteListed(final String phoneNumber) {
        // Nothing touches the database until the Single is subscribed; the query then runs on
        // whichever thread or scheduler performs the subscription.
        return Single.fromCallable(() -> DBUtil.performBlocking(this.database, true, false, connection -> {
          final SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM whiteNumberList WHERE phoneNumber = ?)");
          try {
            // A null number binds SQL NULL, and 'phoneNumber = NULL' is never true, so the query
            // yields 0 and the result is false.
            if (phoneNumber == null) {
              statement.bindNull(1);
            } else {
              statement.bindText(1, phoneNumber);
            }
            Boolean result = null;
            // EXISTS always yields exactly one row holding 0 or 1, so 1 maps to true and 0 to
            // false.
            if (statement.step()) {
              final Integer value;
              if (statement.isNull(0)) {
                value = null;
              } else {
                value = (int) statement.getLong(0);
              }
              if (value != null) {
                result = value.intValue() != 0;
              }
            }
            return result;
          } finally {
            statement.close();
          }
        }));
  }

  @Override
  public void deleteAll() {
        DBUtil.performBlocking(this.database, false, true, connection -> {
          final SQLiteStatement statement = connection.prepare("DELETE FROM whiteNumberList");
          try {
            // One step executes the unconditional DELETE; the finally block closes the statement
            // even if the step throws.
            statement.step();
          } finally {
            statement.close();
          }
          return null;
        });
  }

  @Override
  public LiveData<List<WhiteNumberEntry>> getAll() {
        // The query re-runs whenever a write invalidates whiteNumberList while the LiveData is
        // observed; false means it runs outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"whiteNumberList"}, false, connection -> {
          final SQLiteStatement statement = connection.prepare("SELECT * FROM whiteNumberList");
          try {
            // Throws if the result set has no phoneNumber column.
            final int phoneNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phoneNumber");
            final List<WhiteNumberEntry> result = new ArrayList<>();
            while (statement.step()) {
              final String phoneNumber = statement.getText(phoneNumberIndex);
              result.add(new WhiteNumberEntry(phoneNumber));
            }
            return result;
          } finally {
            statement.close();
          }
        });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
