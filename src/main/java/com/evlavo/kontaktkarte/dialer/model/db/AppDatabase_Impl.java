package com.evlavo.kontaktkarte.dialer.model.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.InvalidationTracker;
import unnamed.Migration;
import unnamed.OpenDelegate;
import unnamed.SqlConnection;
import unnamed.SqlUtil;
import unnamed.TableInfo;
import unnamed.TableInfoColumn;
import unnamed.ValidationResult;
import unnamed.ViewFinder;

@SuppressWarnings("deprecation")
public final class AppDatabase_Impl extends AppDatabase {
  private volatile BlockListDao _blockListDao;

  private volatile WhiteListDao _whiteListDao;

  private volatile NumberRatingDao _numberRatingDao;

  @Override
  public OpenDelegate createOpenDelegate() {
    // Version 7 must equal the target of the last migration registered in AppDatabase. The first
    // hash is also written into room_master_table in createAllTables, so both must change
    // together.
    final OpenDelegate _openDelegate = new OpenDelegate(7, "2a07fab4394f2c9c5124aa925fe1de45", "0e25f28b347c426805067314be4df206") {
      @Override
      public void createAllTables(final SqlConnection connection) {
        // IF NOT EXISTS lets this run against a database that already holds some tables without
        // failing.
        SqlUtil.execSql("CREATE TABLE IF NOT EXISTS `whiteNumberList` (`phoneNumber` TEXT NOT NULL, PRIMARY KEY(`phoneNumber`))", connection);
        SqlUtil.execSql("CREATE TABLE IF NOT EXISTS `blockNumberList` (`phoneNumber` TEXT NOT NULL, PRIMARY KEY(`phoneNumber`))", connection);
        // normalizedPhone is the primary key, so there is at most one rating row per normalized
        // number. Every other column may be null.
        SqlUtil.execSql("CREATE TABLE IF NOT EXISTS `numberRatingList` (`normalizedPhone` TEXT NOT NULL, `id` TEXT, `userId` TEXT, `phone` TEXT, `region` TEXT, `rating` INTEGER, `comment` TEXT, `language` TEXT, `lastModified` INTEGER, PRIMARY KEY(`normalizedPhone`))", connection);
        SqlUtil.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
        // A single row with the fixed id 42. INSERT OR REPLACE keeps it to one row when this runs
        // again.
        SqlUtil.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a07fab4394f2c9c5124aa925fe1de45')", connection);
      }

      @Override
      public void dropAllTables(final SqlConnection connection) {
        // Drops only the three entity tables. room_master_table is left in place.
        SqlUtil.execSql("DROP TABLE IF EXISTS `whiteNumberList`", connection);
        SqlUtil.execSql("DROP TABLE IF EXISTS `blockNumberList`", connection);
        SqlUtil.execSql("DROP TABLE IF EXISTS `numberRatingList`", connection);
      }

      @Override
      public void onCreate(final SqlConnection connection) {
      }

      @Override
      public void onOpen(final SqlConnection connection) {
        AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(final SqlConnection connection) {
        ViewFinder.checkForeignKeys(connection);
      }

      @Override
      public void onPostMigrate(final SqlConnection connection) {
      }

      @Override
      public ValidationResult onValidateSchema(final SqlConnection connection) {
        // Each expected table description must mirror its CREATE statement above. Any difference
        // in column, type or nullability fails validation, and the message shows both the expected
        // and the found form.
        final HashMap<String, TableInfoColumn> _columnsWhiteNumberList = new HashMap<String, TableInfoColumn>(1);
        _columnsWhiteNumberList.put("phoneNumber", new TableInfoColumn(1, 1, "phoneNumber", "TEXT", null, true));
        final HashSet _foreignKeysWhiteNumberList = new HashSet(0);
        final HashSet _indicesWhiteNumberList = new HashSet(0);
        final TableInfo _infoWhiteNumberList = new TableInfo("whiteNumberList", _columnsWhiteNumberList, _foreignKeysWhiteNumberList, _indicesWhiteNumberList);
        final TableInfo _existingWhiteNumberList = ViewFinder.readTableInfo("whiteNumberList", connection);
        if (!_infoWhiteNumberList.equals(_existingWhiteNumberList)) {
          return new ValidationResult(false, "whiteNumberList(com.evlavo.kontaktkarte.dialer.model.db.WhiteNumberEntry).\n"
                  + " Expected:\n" + _infoWhiteNumberList + "\n"
                  + " Found:\n" + _existingWhiteNumberList);
        }
        final HashMap<String, TableInfoColumn> _columnsBlockNumberList = new HashMap<String, TableInfoColumn>(1);
        _columnsBlockNumberList.put("phoneNumber", new TableInfoColumn(1, 1, "phoneNumber", "TEXT", null, true));
        final HashSet _foreignKeysBlockNumberList = new HashSet(0);
        final HashSet _indicesBlockNumberList = new HashSet(0);
        final TableInfo _infoBlockNumberList = new TableInfo("blockNumberList", _columnsBlockNumberList, _foreignKeysBlockNumberList, _indicesBlockNumberList);
        final TableInfo _existingBlockNumberList = ViewFinder.readTableInfo("blockNumberList", connection);
        if (!_infoBlockNumberList.equals(_existingBlockNumberList)) {
          return new ValidationResult(false, "blockNumberList(com.evlavo.kontaktkarte.dialer.model.db.BlockNumberEntry).\n"
                  + " Expected:\n" + _infoBlockNumberList + "\n"
                  + " Found:\n" + _existingBlockNumberList);
        }
        final HashMap<String, TableInfoColumn> _columnsNumberRatingList = new HashMap<String, TableInfoColumn>(9);
        _columnsNumberRatingList.put("normalizedPhone", new TableInfoColumn(1, 1, "normalizedPhone", "TEXT", null, true));
        _columnsNumberRatingList.put("id", new TableInfoColumn(0, 1, "id", "TEXT", null, false));
        _columnsNumberRatingList.put("userId", new TableInfoColumn(0, 1, "userId", "TEXT", null, false));
        _columnsNumberRatingList.put("phone", new TableInfoColumn(0, 1, "phone", "TEXT", null, false));
        _columnsNumberRatingList.put("region", new TableInfoColumn(0, 1, "region", "TEXT", null, false));
        _columnsNumberRatingList.put("rating", new TableInfoColumn(0, 1, "rating", "INTEGER", null, false));
        _columnsNumberRatingList.put("comment", new TableInfoColumn(0, 1, "comment", "TEXT", null, false));
        _columnsNumberRatingList.put("language", new TableInfoColumn(0, 1, "language", "TEXT", null, false));
        _columnsNumberRatingList.put("lastModified", new TableInfoColumn(0, 1, "lastModified", "INTEGER", null, false));
        final HashSet _foreignKeysNumberRatingList = new HashSet(0);
        final HashSet _indicesNumberRatingList = new HashSet(0);
        final TableInfo _infoNumberRatingList = new TableInfo("numberRatingList", _columnsNumberRatingList, _foreignKeysNumberRatingList, _indicesNumberRatingList);
        final TableInfo _existingNumberRatingList = ViewFinder.readTableInfo("numberRatingList", connection);
        if (!_infoNumberRatingList.equals(_existingNumberRatingList)) {
          return new ValidationResult(false, "numberRatingList(com.evlavo.kontaktkarte.dialer.model.NumberRating).\n"
                  + " Expected:\n" + _infoNumberRatingList + "\n"
                  + " Found:\n" + _existingNumberRatingList);
        }
        // Reached only when all three tables match.
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This table list must stay in step with createAllTables and clearAllTables. A table left out
    // here is not tracked for invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "whiteNumberList","blockNumberList","numberRatingList");
  }

  @Override
  public void clearAllTables() {
    // Empties only the listed tables, so a new table must be added here too.
    super.performClear(false, "whiteNumberList","blockNumberList","numberRatingList");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlockListDao.class, BlockListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WhiteListDao.class, WhiteListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NumberRatingDao.class, NumberRatingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // Empty: there are no auto-migrations, and all upgrades go through the migrations registered
    // in AppDatabase.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BlockListDao blockListDao() {
    // Double-checked locking. The volatile field lets later calls skip the lock, and the second
    // check inside the lock stops two threads from each creating a DAO.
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

  @Override
  public WhiteListDao whiteListDao() {
    // Same double-checked locking as blockListDao().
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

  @Override
  public NumberRatingDao numberRatingDao() {
    // Same double-checked locking as blockListDao().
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
