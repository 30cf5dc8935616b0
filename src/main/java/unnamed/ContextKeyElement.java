/*
 * A context element identified by one shared static key. Lookup, key removal and combining with
 * another context are all handed to DescriptorKind helpers with this element as the receiver.
 */
package unnamed;

public final class ContextKeyElement implements ContextElement {
    /**
     * getKey returns this one key for every instance.
     */
    public static final TaggedKey key = new TaggedKey(23);
    public final ElementDelegate delegate;

    public ContextKeyElement(ElementDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fold(Object initial, FoldOperation operation) {
        // A single element folds by applying the operation once to itself.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey requestedKey) {
        return DescriptorKind.getElement(this, requestedKey);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final Clock2 minusKey(ContextKey requestedKey) {
        return DescriptorKind.removeKey(this, requestedKey);
    }

    @Override
    public final Clock2 plus(Clock2 context) {
        return DescriptorKind.plusContext(this, context);
    }
}
