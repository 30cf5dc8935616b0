package com.evlavo.kontaktkarte.dialer.model.db;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to map cursors to objects.
 * Implement a cursor wrapper which implements {@link ObjectCursor#getObject}.
 */
public abstract class ObjectCursor<T> extends CursorWrapper {

    public ObjectCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Collects all objects of the cursor into a list.
     */
    public List<T> collect() {
        // After collect returns, the cursor is closed and cannot be read again.
        Cursor cursor = getWrappedCursor();
        // Rewinding before the first row makes collect return every row, even if the cursor was
        // already moved.
        cursor.moveToPosition(-1);
        List<T> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // getObject reads the wrapper's current row, which moves together with the wrapped
            // cursor.
            list.add(getObject());
        }
        // closes the wrapped cursor
        cursor.close();
        return list;
    }

    /**
     * Returns the current object.
     */
    public abstract T getObject();

}
