/*
 * Wraps a delegate serializer so null values are written as an explicit null and read back as
 * null. A NullableDescriptor is built once from the delegate's descriptor.
 */
package unnamed;

/**
 * A serializer that wraps the underlying serializer and also handles null values.
 */
public final class NullableSerializer implements ValueSerializer {
    public final ValueSerializer delegate;
    public final NullableDescriptor descriptor;

    /*
     * Construct the serializer from another serializer
     */
    public NullableSerializer(ValueSerializer delegate) {
        this.delegate = delegate;
        this.descriptor = new NullableDescriptor(delegate.getDescriptor());
    }

    @Override
    public ValueDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // Only non-null values reach the delegate, through the encoder.
        if (value != null) encoder.encodeWith(delegate, value);
        else encoder.encodeNull();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object deserialize(ValueDecoder decoder) {
        // The delegate reads only when the decoder reports a value; otherwise the result is null.
        return decoder.hasValue() ? decoder.decodeWith(delegate) : null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        final NullableSerializer other = (NullableSerializer) obj;
        // Equality rests only on the delegate, compared via AudioUtil.areEqual, matching hashCode,
        // which also uses only the delegate.
        if (!AudioUtil.areEqual(delegate, other.delegate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
