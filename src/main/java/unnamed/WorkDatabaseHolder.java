package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Holds a reference to a WorkDatabase.
 */

public final class WorkDatabaseHolder {

    /**
     * Assigned only in the constructor. The mode argument is not kept.
     */
    public final WorkDatabase database;

    // every mode stores the database the same way
    public WorkDatabaseHolder(WorkDatabase database, int mode) {
        this.database = database;
    }
}
