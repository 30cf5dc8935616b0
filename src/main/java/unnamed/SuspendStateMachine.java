/*
 * Continuation that keeps the state of ChainedLoader.run across suspension: on resume it records
 * the result, sets the sign bit of label and calls run again with null arguments and itself.
 */
package unnamed;

public final class SuspendStateMachine extends BaseContinuation {
    public int label;
    public final ChainedLoader outer;
    public SeekMap collector;
    public Object value;
    public ValueHolder stageOne;
    public ValueHolder stageTwo;
    public ValueHolder stageThree;
    public ValueHolder stageFour;
    public Object result;
    public Object previous;

    public SuspendStateMachine(ChainedLoader outer, BaseContinuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit, so the lower bits of label stay intact.
        this.label |= Integer.MIN_VALUE;
        return ChainedLoader.run(outer, null, null, null, null, this);
    }
}
