/*
 * Supplies Room's wiring for the pending-request database: an open delegate that creates, drops
 * and validates the `pending_request` table for schema version 2, an invalidation tracker over
 * that table, and the DAO, created once on demand. On a new file Room calls createAllTables. On an
 * upgrade it runs the registered migrations and then checks the result with onValidateSchema.
 * onOpen starts the invalidation tracker each time the database opens.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingRequestDatabase_Impl extends PendingRequestDatabase {
  private volatile PendingRequestDao _pendingRequestDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The version 2 must equal the version the database's migrations reach. The two strings are
    // identity hashes, checked against the one stored in room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "9f8a9783c53d7fd096904386f0a3e014", "b77df8e20cf954da29f6bb32eee81342") {
      @Override
      public void createAllTables(SQLiteConnection _connection) {
        // rowID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite gives increasing ids to rows
        // inserted with a null rowID and never reuses the id of a deleted row; all other columns
        // accept NULL.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `pending_request` (`rowID` INTEGER PRIMARY KEY AUTOINCREMENT, `timeStamp` INTEGER, `httptype` TEXT, `uri` TEXT, `dataTyp` TEXT, `dataJson` TEXT)");
        // The master table holds one row with the schema identity hash, which Room reads on later
        // opens to detect a file whose schema differs from this code.
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f8a9783c53d7fd096904386f0a3e014')");
      }

      @Override
      public void dropAllTables(SQLiteConnection _connection) {
        // Only the data table is dropped here; room_master_table is left in place.
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `pending_request`");
      }

      @Override
      public void onCreate(SQLiteConnection _connection) {
      }

      @Override
      public void onOpen(SQLiteConnection _connection) {
        internalInitInvalidationTracker(_connection);
      }

      @Override
      public void onPreMigrate(SQLiteConnection _connection) {
        // Full-text-search sync triggers are removed before a migration runs.
        DBUtil.dropFtsSyncTriggers(_connection);
      }

      @Override
      public void onPostMigrate(SQLiteConnection _connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _connection) {
        // Builds the expected table shape: six nullable columns, rowID as the only primary key
        // column at position 1, no foreign keys and no indices. TableInfo.read then reads the
        // actual shape from the file.
        final HashMap<String, TableInfo.Column> _columnsPendingRequest = new HashMap<String, TableInfo.Column>(6);
        _columnsPendingRequest.put("rowID", new TableInfo.Column("rowID", "INTEGER", false, 1, null, 1));
        _columnsPendingRequest.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, 1));
        _columnsPendingRequest.put("httptype", new TableInfo.Column("httptype", "TEXT", false, 0, null, 1));
        _columnsPendingRequest.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        _columnsPendingRequest.put("dataTyp", new TableInfo.Column("dataTyp", "TEXT", false, 0, null, 1));
        _columnsPendingRequest.put("dataJson", new TableInfo.Column("dataJson", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPendingRequest = new HashSet(0);
        final HashSet _indicesPendingRequest = new HashSet(0);
        final TableInfo _infoPendingRequest = new TableInfo("pending_request", _columnsPendingRequest, _foreignKeysPendingRequest, _indicesPendingRequest);
        final TableInfo _existingPendingRequest = TableInfo.read(_connection, "pending_request");
        // Any difference fails validation, for example a column missing after the statement-free
        // 1-to-2 migration. The failure message lists both the expected and the found table, and
        // Room throws instead of opening.
        if (! _infoPendingRequest.equals(_existingPendingRequest)) {
          return new RoomOpenDelegate.ValidationResult(false, "pending_request(de.evlavo.cdand.model.api.PendingRequestAO).\n"
                  + " Expected:\n" + _infoPendingRequest + "\n"
                  + " Found:\n" + _existingPendingRequest);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of pending_request are told when writes through this database touch it; no shadow
    // tables or views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_request");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of pending_request but keeps the table itself.
    super.performClear(false, "pending_request");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PendingRequestDao.class, PendingRequestDao_Impl.getRequiredConverters());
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
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PendingRequestDao pendingRequestDao() {
    // The volatile field lets callers skip the lock once the DAO exists. The second check inside
    // the lock stops two threads from each creating a DAO.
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
