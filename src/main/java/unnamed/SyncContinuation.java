/*
 * Holds the source, store and resume state of a suspended SyncHelper.sync call. invokeSuspend
 * saves the resumed value, sets the top bit of label and re-enters sync with itself.
 */
package unnamed;

public final class SyncContinuation extends BaseContinuation {
    public ValueHolder source;
    public SyncStore store;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncHelper.sync(null, this);
    }

    public SyncContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
