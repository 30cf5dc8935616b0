/*
 * Implements the pending-request operations on the `pending_request` table through a RoomDatabase.
 * The constructor builds two adapters once: one holds the insert statement and one the delete
 * statement, and each binds a PendingRequestAO's fields to its placeholders. insert and delete
 * pass these adapters a connection inside a blocking write transaction. findNext runs a read-only
 * query and maps its single row back into an object. Every call blocks the calling thread until
 * the database work finishes.
 */
package de.evlavo.cdand.model.db;

import de.evlavo.cdand.model.api.PendingRequestAO;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingRequestDao_Impl extends PendingRequestDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PendingRequestAO> __insertAdapterOfPendingRequestAO;

  private final EntityDeleteOrUpdateAdapter<PendingRequestAO> __deleteAdapterOfPendingRequestAO;

  public PendingRequestDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertAdapterOfPendingRequestAO = new EntityInsertAdapter<PendingRequestAO>() {
      @Override
      public String createQuery() {
        // OR REPLACE lets a request whose rowID already exists overwrite that row. With a null
        // rowID, the AUTOINCREMENT primary key created by the database lets SQLite assign a fresh
        // id.
        return "INSERT OR REPLACE INTO `pending_request` (`rowID`,`timeStamp`,`httptype`,`uri`,`dataTyp`,`dataJson`) VALUES (?,?,?,?,?,?)";
      }

      // Binds the six fields to placeholders 1 to 6 in the order the statement lists the columns;
      // a null field is bound as SQL NULL instead of going through the typed binder.
      @Override
      public void bind(SQLiteStatement stmt, PendingRequestAO value) {
        if (value.getRowID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowID());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimeStamp());
        }
        if (value.getHttptype() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getHttptype());
        }
        if (value.getUri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getUri());
        }
        if (value.getDataTyp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getDataTyp());
        }
        if (value.getDataJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getDataJson());
        }
      }
    };
    this.__deleteAdapterOfPendingRequestAO = new EntityDeleteOrUpdateAdapter<PendingRequestAO>() {
      @Override
      public String createQuery() {
        // Rows match only on rowID, so the object's other fields play no part. A request with a
        // null rowID binds NULL, and `= NULL` never matches, so nothing is deleted.
        return "DELETE FROM `pending_request` WHERE `rowID` = ?";
      }

      @Override
      public void bind(SQLiteStatement stmt, PendingRequestAO value) {
        if (value.getRowID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowID());
        }
      }
    };
  }

  @Override
  public PendingRequestAO findNext() {
    // Ordering by timeStamp ascending with LIMIT 1 returns the oldest request. SQLite sorts NULL
    // before any number, so a request without a timeStamp comes ahead of timed ones.
    final String sql = "SELECT * FROM pending_request ORDER BY timeStamp ASC LIMIT 1";
    // The arguments true, false make this a read-only call without a transaction; the lambda's
    // return value becomes the method's result.
    return (PendingRequestAO) DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        // Column positions are looked up by name because SELECT * does not fix their order in this
        // code.
        final int _cursorIndexOfRowID = SQLiteStatementUtil.getColumnIndex(_stmt, "rowID");
        final int _cursorIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndex(_stmt, "timeStamp");
        final int _cursorIndexOfHttptype = SQLiteStatementUtil.getColumnIndex(_stmt, "httptype");
        final int _cursorIndexOfUri = SQLiteStatementUtil.getColumnIndex(_stmt, "uri");
        final int _cursorIndexOfDataTyp = SQLiteStatementUtil.getColumnIndex(_stmt, "dataTyp");
        final int _cursorIndexOfDataJson = SQLiteStatementUtil.getColumnIndex(_stmt, "dataJson");
        final PendingRequestAO _result;
        // If step() returns false the table is empty, and the method returns null rather than
        // throwing.
        if (_stmt.step()) {
          final Long _tmpRowID;
          if (_stmt.isNull(_cursorIndexOfRowID)) {
            _tmpRowID = null;
          } else {
            _tmpRowID = _stmt.getLong(_cursorIndexOfRowID);
          }
          final Long _tmpTimeStamp;
          if (_stmt.isNull(_cursorIndexOfTimeStamp)) {
            _tmpTimeStamp = null;
          } else {
            _tmpTimeStamp = _stmt.getLong(_cursorIndexOfTimeStamp);
          }
          final String _tmpHttptype;
          if (_stmt.isNull(_cursorIndexOfHttptype)) {
            _tmpHttptype = null;
          } else {
            _tmpHttptype = _stmt.getText(_cursorIndexOfHttptype);
          }
          final String _tmpUri;
          if (_stmt.isNull(_cursorIndexOfUri)) {
            _tmpUri = null;
          } else {
            _tmpUri = _stmt.getText(_cursorIndexOfUri);
          }
          final String _tmpDataTyp;
          if (_stmt.isNull(_cursorIndexOfDataTyp)) {
            _tmpDataTyp = null;
          } else {
            _tmpDataTyp = _stmt.getText(_cursorIndexOfDataTyp);
          }
          final String _tmpDataJson;
          if (_stmt.isNull(_cursorIndexOfDataJson)) {
            _tmpDataJson = null;
          } else {
            _tmpDataJson = _stmt.getText(_cursorIndexOfDataJson);
          }
          _result = new PendingRequestAO(_tmpRowID,_tmpTimeStamp,_tmpHttptype,_tmpUri,_tmpDataTyp,_tmpDataJson);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when reading a column throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Long insert(PendingRequestAO pendingRequest) {
    // Runs as a write transaction. insertAndReturnId yields the row id, so the first request
    // inserted with a null rowID into a table that never held rows gets 1.
    return (Long) DBUtil.performBlocking(__db, false, true,
        _connection -> __insertAdapterOfPendingRequestAO.insertAndReturnId(_connection, pendingRequest));
  }

  @Override
  public void delete(PendingRequestAO... pendingRequests) {
    // All given requests are deleted inside one transaction, so an exception part way rolls back
    // the deletes already made.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __deleteAdapterOfPendingRequestAO.handleMultiple(_connection, pendingRequests);
      return null;
    });
  }

  // The DAO needs no type converters; the database puts this empty list into its
  // required-converter map.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
