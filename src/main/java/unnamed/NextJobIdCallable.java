/*
 * Hands out the next job scheduler id from the stored preference next_job_scheduler_id and writes
 * back an advanced value for the following call.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class NextJobIdCallable implements Callable {
    public final WorkDatabaseHolder owner;
    public final int maxId;

    public NextJobIdCallable(WorkDatabaseHolder database, int maxId) {
        this.owner = database;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        WorkDatabase database = owner.database;
        Long nextValue = database.c().getLongValue("next_job_scheduler_id");
        int id = 0;
        int firstValue = nextValue != null ? (int) nextValue.longValue() : 0;
        // A missing value counts as 0, so the first call returns 0 and stores 1; at
        // Integer.MAX_VALUE the counter wraps to 0 instead of overflowing.
        int newValue = (firstValue != Integer.MAX_VALUE) ? firstValue + 1 : 0;

        PreferenceStore workTagDao = database.c();
        Preference preference = new Preference("next_job_scheduler_id", (long) newValue);
        ViewFinder.runQuery(workTagDao.database, false, true, new DaoAction(10, workTagDao, preference));
        // Example with maxId 100: a stored 101 first writes 102, then falls outside the range, so
        // 1 is written over it and 0 is returned.
        if (firstValue >= 0 && firstValue <= maxId) {
            id = firstValue;
        } else {
            // Out of range: restart the sequence at 1 and hand out 0
            PreferenceStore resetDao = database.c();
            Preference resetPreference = new Preference("next_job_scheduler_id", 1L);
            ViewFinder.runQuery(resetDao.database, false, true, new DaoAction(10, resetDao, resetPreference));
        }

        return Integer.valueOf(id);
    }
}
