/*
 * Continuation for a suspending await on a BufferHolder: when resumed, it saves the result, sets
 * the top bit of stateFlags, and calls the owner's await again with itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public BufferHolder pendingOwner;
    public final BufferHolder owner;
    public Object lastResult;
    public int stateFlags;

    public SuspendingContinuation(BufferHolder owner2, ContinuationBase completion) {
        super(completion);
        owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        lastResult = obj;
        stateFlags |= Integer.MIN_VALUE;
        return owner.await(this);
    }
}
