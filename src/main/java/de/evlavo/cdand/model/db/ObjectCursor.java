package de.evlavo.cdand.model.db;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Cursor wrapper that turns the current row into a typed object. Closing it also closes the
 * wrapped cursor.
 */
public abstract class ObjectCursor<T> extends CursorWrapper {

    public ObjectCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * @return the data object of the current row that is wrapped by the cursor ->
     * e.g. a LocalContact
     */
    public abstract T getObject();

}
