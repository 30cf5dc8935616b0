/*
 * Keeps the request, repository, cache, fetching flag and resume state of a suspended
 * BundleUtils.load call. invokeSuspend stores the resumed value, sets the top bit of label and
 * calls load again with this object.
 */
package unnamed;

public final class LoadContinuation extends BaseContinuation {
    public LoadRequest request;
    public MessageReceiver repository;
    public LoadCache cache;
    public boolean fetching;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BundleUtils.load(null, null, false, this);
    }

    public LoadContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
