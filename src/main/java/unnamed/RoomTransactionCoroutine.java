/*
 * Runs a callback on a statement prepared from a stored query string as a suspendable task, and
 * closes that statement both when the callback returns and when it throws.
 */
package unnamed;

public final class RoomTransactionCoroutine extends SuspendingTask implements DbCallback {
    public final DatabaseHandle database;
    public final String queryKey;
    public final DbCallback block;

    public RoomTransactionCoroutine(DatabaseHandle databaseHandle, String queryKey, DbCallback dbCallback, Continuation2 continuation) {
        super(1, continuation);
        this.database = databaseHandle;
        this.queryKey = queryKey;
        this.block = dbCallback;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        String key = this.queryKey;
        DbCallback dbCallback = this.block;
        return new RoomTransactionCoroutine(this.database, key, dbCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Starts a new copy with the unit value, so each call runs with its own state.
        return ((RoomTransactionCoroutine) create((Continuation2) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in from a previous step is rethrown before any statement is prepared.
        ValueUnwrapper.throwIfFailure(obj);
        SqlStatement statement = this.database.connection.prepare(this.queryKey);
        Object result;
        try {
            result = this.block.invoke(statement);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // The statement is closed in the finally block, so the callback's error is
                // rethrown only after cleanup.
                ViewFinder.closeFinally(statement, th);
            }
        }
        ViewFinder.closeFinally(statement, null);
        return result;
    }
}
