/*
 * Runs a raw SQL string against the stored database through ViewFinder.runQuery and returns the
 * result as a List.
 */
package unnamed;

import java.util.List;

public final class QueryRepository {

    public final SqlDatabase database;
    public final EntityAdapter lookup;

    public QueryRepository(SqlDatabase database) {
        this.database = database;
        this.lookup = new EntityAdapter(0);
    }

    public final List query(String query) {
        WorkDatabaseQuery simpleSQLiteQuery = new WorkDatabaseQuery(query, 4);
        return (List) ViewFinder.runQuery(this.database, true, false, simpleSQLiteQuery);
    }
}
