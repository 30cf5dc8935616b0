/*
 * Resumption state for SuspendableOperation.execute: invokeSuspend stores the resumed value, marks
 * the call as a resumption and re-enters execute with this object, whose label and result fields
 * persist between calls.
 */
package unnamed;

public final class SuspendContinuation extends CoroutineContinuation {
    public final SuspendableOperation owner;
    public int label;
    public Object resultValue;
    public int flags;
    public Object result;
    public Throwable exception;

    public SuspendContinuation(SuspendableOperation suspendable, CoroutineContinuation completion) {
        super(completion);
        this.owner = suspendable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The sign bit marks the call as a resumption.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
