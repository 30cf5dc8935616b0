/*
 * Base for suspendable lambdas that report a fixed arity. toString uses the inherited form while a
 * completion is attached and otherwise renders the lambda through LambdaRenderer.
 */
package unnamed;

public abstract class SuspendLambda extends CoroutineContinuation implements FunctionWithArity {
    private final int arity;

    public SuspendLambda(int arity, Continuation2 completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        ReflectionHolder.factory.getClass();
        String rendered = LambdaRenderer.render(this);
        return rendered;
    }
}
