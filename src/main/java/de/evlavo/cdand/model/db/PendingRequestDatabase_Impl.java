package de.evlavo.cdand.model.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ColumnInfo;
import unnamed.DbUtil;
import unnamed.InvalidationTracker;
import unnamed.Migration;
import unnamed.OpenDelegate;
import unnamed.SqlConnection;
import unnamed.SqlExecutor;
import unnamed.TableInfo;
import unnamed.ValidationResult;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingRequestDatabase_Impl extends PendingRequestDatabase {
  private volatile PendingRequestDao _pendingRequestDao;

  @Override
  public OpenDelegate createOpenDelegate() {
    // Version 2 must match the end version of MIGRATION_1_2. The first hash is also written into
    // room_master_table below, and the two must stay equal.
    final OpenDelegate _openDelegate = new OpenDelegate(2, "9f8a9783c53d7fd096904386f0a3e014", "b711b06122f115f0578b06d5b7f6afeb") {
      @Override
      public void createAllTables(SqlConnection _connection) {
        // IF NOT EXISTS makes this harmless on an existing file. With AUTOINCREMENT, rowIDs of
        // deleted requests are never reused.
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `pending_request` (`rowID` INTEGER PRIMARY KEY AUTOINCREMENT, `timeStamp` INTEGER, `httptype` TEXT, `uri` TEXT, `dataTyp` TEXT, `dataJson` TEXT)", _connection);
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", _connection);
        // OR REPLACE keeps a single identity row, however often this runs.
        SqlExecutor.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f8a9783c53d7fd096904386f0a3e014')", _connection);
      }

      @Override
      public void dropAllTables(SqlConnection _connection) {
        // Only the data table is dropped here.
        SqlExecutor.execute("DROP TABLE IF EXISTS `pending_request`", _connection);
      }

      @Override
      public void onCreate(SqlConnection _connection) {
      }

      @Override
      public void onOpen(SqlConnection _connection) {
        // Runs on every open, so observers of pending_request are notified of changes.
        internalInitInvalidationTracker(_connection);
      }

      @Override
      public void onPreMigrate(SqlConnection _connection) {
        DbUtil.dropFtsSyncTriggers(_connection);
      }

      @Override
      public void onPostMigrate(SqlConnection _connection) {
      }

      @Override
      public ValidationResult onValidateSchema(SqlConnection _connection) {
        // Expected layout of pending_request. It is compared with the table actually found after
        // creation or migration.
        final HashMap<String, ColumnInfo> _columnsPendingRequest = new HashMap<String, ColumnInfo>(6);
        _columnsPendingRequest.put("rowID", new ColumnInfo(1, 1, "rowID", "INTEGER", null, false));
        _columnsPendingRequest.put("timeStamp", new ColumnInfo(0, 1, "timeStamp", "INTEGER", null, false));
        _columnsPendingRequest.put("httptype", new ColumnInfo(0, 1, "httptype", "TEXT", null, false));
        _columnsPendingRequest.put("uri", new ColumnInfo(0, 1, "uri", "TEXT", null, false));
        _columnsPendingRequest.put("dataTyp", new ColumnInfo(0, 1, "dataTyp", "TEXT", null, false));
        _columnsPendingRequest.put("dataJson", new ColumnInfo(0, 1, "dataJson", "TEXT", null, false));
        final HashSet _foreignKeysPendingRequest = new HashSet(0);
        final HashSet _indicesPendingRequest = new HashSet(0);
        final TableInfo _infoPendingRequest = new TableInfo("pending_request", _columnsPendingRequest, _foreignKeysPendingRequest, _indicesPendingRequest);
        final TableInfo _existingPendingRequest = DbUtil.readTableInfo("pending_request", _connection);
        // Any difference in columns, types or keys produces an invalid result that lists both
        // layouts.
        if (! _infoPendingRequest.equals(_existingPendingRequest)) {
          return new ValidationResult(false, "pending_request(de.evlavo.cdand.model.api.PendingRequestAO).\n"
                  + " Expected:\n" + _infoPendingRequest + "\n"
                  + " Found:\n" + _existingPendingRequest);
        }
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_request");
  }

  @Override
  public void clearAllTables() {
    // pending_request is the only table cleared.
    super.performClear(false, "pending_request");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PendingRequestDao.class, PendingRequestDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PendingRequestDao pendingRequestDao() {
    // Double-checked lazy creation. The volatile field makes the finished DAO visible to other
    // threads.
    if (_pendingRequestDao != null) {
      return _pendingRequestDao;
    } else {
      synchronized(this) {
        if(_pendingRequestDao == null) {
          _pendingRequestDao = new PendingRequestDao_Impl(this);
        }
        return _pendingRequestDao;
      }
    }
  }
}
