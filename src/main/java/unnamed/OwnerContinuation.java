/*
 * Keeps the suspended state of Owner.execute and resumes it. invokeSuspend stores the result, sets
 * the label's top bit, and calls execute again with 0L and null.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationBase {
    public long savedLong;
    public SharedSource savedSource;
    public SlotHolder savedHolder;
    public Object result;
    public int label;
    public final Owner owner;

    public OwnerContinuation(Owner owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0L, null, this);
    }
}
