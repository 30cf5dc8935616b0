/*
 * Room database implementation with one table, spamNumberList, keyed by normalizedPhone. The open
 * delegate creates, drops and validates that table and stamps room_master_table with the identity
 * hash. The invalidation tracker watches the same table. spamNumberDao lazily builds one
 * SpamNumberDao_Impl that all callers share.
 */
package de.evlavo.cdand.model.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Room implementation of {@link SpamNumberDatabase}, schema version 3: one table spamNumberList with
 * the normalized number as primary key. Written by hand in the form of PendingRequestDatabase_Impl;
 * the identity hash is the MD5 of the CREATE statement below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SpamNumberDatabase_Impl extends SpamNumberDatabase {
  // Declared volatile so the double-checked lock in spamNumberDao publishes the fully built DAO to
  // other threads.
  private volatile SpamNumberDao _spamNumberDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Version 3 is the end version of MIGRATION_1_3 and MIGRATION_2_3.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "b2065bd64b49e2f851906e952819f1b4", "b2065bd64b49e2f851906e952819f1b4") {
      @Override
      public void createAllTables(SQLiteConnection _connection) {
        // Same layout as the table SpamNumberDatabaseMigration creates.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `spamNumberList` (`normalizedPhone` TEXT NOT NULL, PRIMARY KEY(`normalizedPhone`))");
        // The hash stored here must equal the two hash arguments given to the delegate, because
        // Room compares them when it opens an existing file.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2065bd64b49e2f851906e952819f1b4')");
      }

      @Override
      public void dropAllTables(SQLiteConnection _connection) {
        // Only the data table is dropped; room_master_table stays, and its single row is replaced
        // whenever createAllTables runs.
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `spamNumberList`");
      }

      @Override
      public void onCreate(SQLiteConnection _connection) {
      }

      @Override
      public void onOpen(SQLiteConnection _connection) {
        // Hands the connection to the invalidation tracker on each open, which observers of
        // spamNumberList depend on.
        internalInitInvalidationTracker(_connection);
      }

      @Override
      public void onPreMigrate(SQLiteConnection _connection) {
        // Removes Room's full-text sync triggers before a migration, although this schema defines
        // no FTS table.
        DBUtil.dropFtsSyncTriggers(_connection);
      }

      @Override
      public void onPostMigrate(SQLiteConnection _connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _connection) {
        // The expected schema is one TEXT column that is not null, at primary-key position 1, with
        // no default value, no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsSpamNumberList = new HashMap<String, TableInfo.Column>(1);
        _columnsSpamNumberList.put("normalizedPhone", new TableInfo.Column("normalizedPhone", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysSpamNumberList = new HashSet(0);
        final HashSet _indicesSpamNumberList = new HashSet(0);
        final TableInfo _infoSpamNumberList = new TableInfo("spamNumberList", _columnsSpamNumberList, _foreignKeysSpamNumberList, _indicesSpamNumberList);
        // Reads the table as it exists in the file. Any difference, such as a nullable
        // normalizedPhone, fails validation with both descriptions in the message.
        final TableInfo _existingSpamNumberList = TableInfo.read(_connection, "spamNumberList");
        if (! _infoSpamNumberList.equals(_existingSpamNumberList)) {
          return new RoomOpenDelegate.ValidationResult(false, "spamNumberList(de.evlavo.cdand.model.api.SpamNumberAO).\n"
                  + " Expected:\n" + _infoSpamNumberList + "\n"
                  + " Found:\n" + _existingSpamNumberList);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only spamNumberList
    // is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "spamNumberList");
  }

  @Override
  public void clearAllTables() {
    // The false matches the table having no foreign keys.
    super.performClear(false, "spamNumberList");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SpamNumberDao.class, SpamNumberDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations or specs are declared, so both collections are returned empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SpamNumberDao spamNumberDao() {
    // Takes a lock-free fast path once the DAO exists. Otherwise the synchronized block checks
    // again, so two threads racing here still create only one instance.
    if (_spamNumberDao != null) {
      return _spamNumberDao;
    } else {
      synchronized(this) {
        if(_spamNumberDao == null) {
          _spamNumberDao = new SpamNumberDao_Impl(this);
        }
        return _spamNumberDao;
      }
    }
  }
}
