/*
 * Concrete Room database behind AppDatabase, at schema version 7 with the whiteNumberList,
 * blockNumberList and numberRatingList tables. Room calls createOpenDelegate() when opening: a new
 * file gets createAllTables(), an upgraded one is checked by onValidateSchema() after the
 * migrations, and each open starts the tracker built by createInvalidationTracker(). The table
 * names are repeated in the create statements, the tracker, the clear call and validation, so
 * renaming a table means changing all of them. The DAO getters create each implementation lazily,
 * once per database, and share it.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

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

@SuppressWarnings("deprecation")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in blockListDao() and the other getters sees a fully built DAO
   * published by another thread.
   */
  private volatile BlockListDao _blockListDao;

  private volatile WhiteListDao _whiteListDao;

  private volatile NumberRatingDao _numberRatingDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // 7 is the schema version that the migrations in AppDatabase end at; the first hash is the one
    // createAllTables() stores in room_master_table, and Room compares the stored value on open to
    // notice schema changes.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(7, "2a07fab4394f2c9c5124aa925fe1de45", "0e0525cd4cdcab416bce667c84aa584e") {
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // Both list tables hold only the number as primary key, so each number appears at most
        // once per list.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `whiteNumberList` (`phoneNumber` TEXT NOT NULL, PRIMARY KEY(`phoneNumber`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `blockNumberList` (`phoneNumber` TEXT NOT NULL, PRIMARY KEY(`phoneNumber`))");
        // One rating row per normalizedPhone, the only NOT NULL column; every other column accepts
        // null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `numberRatingList` (`normalizedPhone` TEXT NOT NULL, `id` TEXT, `userId` TEXT, `phone` TEXT, `region` TEXT, `rating` INTEGER, `comment` TEXT, `language` TEXT, `lastModified` INTEGER, PRIMARY KEY(`normalizedPhone`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row holding the identity hash.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a07fab4394f2c9c5124aa925fe1de45')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        // Drops only the three entity tables; room_master_table stays, and its row is overwritten
        // when createAllTables() runs.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `whiteNumberList`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `blockNumberList`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `numberRatingList`");
      }

      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        // Lets the tracker observe these tables on this connection, which LiveData queries such as
        // BlockListDao.findAllPhoneNumbers() need in order to refresh after writes.
        AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
        // Room's standard step before migrations run; none of the three tables is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      // Compares each table's expected shape with what TableInfo.read() finds on the connection
      // and returns the first mismatch as invalid, with both shapes printed, and Room then refuses
      // to open the database. For example, a migration that created rating as TEXT would fail the
      // numberRatingList check.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        final HashMap<String, TableInfo.Column> _columnsWhiteNumberList = new HashMap<String, TableInfo.Column>(1);
        // The arguments are the column name, the SQL type, NOT NULL as true, position 1 in the
        // primary key, and no default value.
        _columnsWhiteNumberList.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysWhiteNumberList = new HashSet(0);
        // No foreign keys or indices are expected for this table.
        final HashSet _indicesWhiteNumberList = new HashSet(0);
        final TableInfo _infoWhiteNumberList = new TableInfo("whiteNumberList", _columnsWhiteNumberList, _foreignKeysWhiteNumberList, _indicesWhiteNumberList);
        final TableInfo _existingWhiteNumberList = TableInfo.read(connection, "whiteNumberList");
        // Tables are checked in order and the method returns at the first failure, so a later
        // table's mismatch is reported only once the earlier ones pass.
        if (!_infoWhiteNumberList.equals(_existingWhiteNumberList)) {
          return new RoomOpenDelegate.ValidationResult(false, "whiteNumberList(com.evlavo.kontaktkarte.dialer.model.db.WhiteNumberEntry).\n"
                  + " Expected:\n" + _infoWhiteNumberList + "\n"
                  + " Found:\n" + _existingWhiteNumberList);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockNumberList = new HashMap<String, TableInfo.Column>(1);
        _columnsBlockNumberList.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysBlockNumberList = new HashSet(0);
        final HashSet _indicesBlockNumberList = new HashSet(0);
        final TableInfo _infoBlockNumberList = new TableInfo("blockNumberList", _columnsBlockNumberList, _foreignKeysBlockNumberList, _indicesBlockNumberList);
        final TableInfo _existingBlockNumberList = TableInfo.read(connection, "blockNumberList");
        if (!_infoBlockNumberList.equals(_existingBlockNumberList)) {
          return new RoomOpenDelegate.ValidationResult(false, "blockNumberList(com.evlavo.kontaktkarte.dialer.model.db.BlockNumberEntry).\n"
                  + " Expected:\n" + _infoBlockNumberList + "\n"
                  + " Found:\n" + _existingBlockNumberList);
        }
        // Capacity 9 matches the nine columns of numberRatingList.
        final HashMap<String, TableInfo.Column> _columnsNumberRatingList = new HashMap<String, TableInfo.Column>(9);
        _columnsNumberRatingList.put("normalizedPhone", new TableInfo.Column("normalizedPhone", "TEXT", true, 1, null, 1));
        // Nullable columns carry false and primary key position 0.
        _columnsNumberRatingList.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsNumberRatingList.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsNumberRatingList.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsNumberRatingList.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        _columnsNumberRatingList.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, 1));
        _columnsNumberRatingList.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsNumberRatingList.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsNumberRatingList.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysNumberRatingList = new HashSet(0);
        final HashSet _indicesNumberRatingList = new HashSet(0);
        final TableInfo _infoNumberRatingList = new TableInfo("numberRatingList", _columnsNumberRatingList, _foreignKeysNumberRatingList, _indicesNumberRatingList);
        final TableInfo _existingNumberRatingList = TableInfo.read(connection, "numberRatingList");
        if (!_infoNumberRatingList.equals(_existingNumberRatingList)) {
          return new RoomOpenDelegate.ValidationResult(false, "numberRatingList(com.evlavo.kontaktkarte.dialer.model.NumberRating).\n"
                  + " Expected:\n" + _infoNumberRatingList + "\n"
                  + " Found:\n" + _existingNumberRatingList);
        }
        // Reached only when all three tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so only the three tables themselves are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "whiteNumberList","blockNumberList","numberRatingList");
  }

  @Override
  public void clearAllTables() {
    // false states that no table has foreign keys, matching the empty foreign key sets in
    // onValidateSchema().
    super.performClear(false, "whiteNumberList","blockNumberList","numberRatingList");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation reports needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlockListDao.class, BlockListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WhiteListDao.class, WhiteListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NumberRatingDao.class, NumberRatingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Empty: with no auto-migration specs, upgrades rely only on the Migration objects registered in
   * AppDatabase.getDatabase().
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist either.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked locking: the first null test avoids the lock once the DAO exists, and the
   * second, inside synchronized(this), stops two racing threads from each creating a DAO.
   */
  @Override
  public BlockListDao blockListDao() {
    if (_blockListDao != null) {
      return _blockListDao;
    } else {
      synchronized(this) {
        if(_blockListDao == null) {
          _blockListDao = new BlockListDao_Impl(this);
        }
        return _blockListDao;
      }
    }
  }

  /**
   * Same lazy, once-per-database creation as blockListDao().
   */
  @Override
  public WhiteListDao whiteListDao() {
    if (_whiteListDao != null) {
      return _whiteListDao;
    } else {
      synchronized(this) {
        if(_whiteListDao == null) {
          _whiteListDao = new WhiteListDao_Impl(this);
        }
        return _whiteListDao;
      }
    }
  }

  /**
   * Same lazy, once-per-database creation as blockListDao().
   */
  @Override
  public NumberRatingDao numberRatingDao() {
    if (_numberRatingDao != null) {
      return _numberRatingDao;
    } else {
      synchronized(this) {
        if(_numberRatingDao == null) {
          _numberRatingDao = new NumberRatingDao_Impl(this);
        }
        return _numberRatingDao;
      }
    }
  }
}
