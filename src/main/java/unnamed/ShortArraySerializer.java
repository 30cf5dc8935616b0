/*
 * Serializes ShortArray values element by element, each encoded as a short at its index in the
 * shared descriptor.
 */
package unnamed;

public final class ShortArraySerializer extends ArraySerializer {
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(ShortDescriptors.descriptor);

    @Override
    public final int sizeOf(Object array) {
        return ((ShortArray) array).values.length;
    }

    @Override
    public final Object emptyValue() {
        return new ShortArray(new short[0]);
    }

    @Override
    public final void writeValues(CompositeEncoder output, Object array, int size) {
        short[] values = ((ShortArray) array).values;
        for (int i = 0; i < size; i++) {
            // Only the first size elements are written, so size must not exceed values.length.
            output.encodeElement(descriptor, i).encodeShort(values[i]);
        }
    }

    @Override
    public final Object toBuilder(Object array) {
        short[] values = ((ShortArray) array).values;
        ShortArrayBuilder builder = new ShortArrayBuilder();
        // The builder starts from the array object itself, with size set to its full length.
        builder.elements = values;
        builder.size = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final void writeElement(CompositeDecoder decoder, int index, Object array) {
        ShortArrayBuilder builder = (ShortArrayBuilder) array;
        builder.getClass();
        short value = decoder.elementDecoder(descriptor, index).decodeShort();
        // The index is used only for decoding; the value is appended at builder.size, so elements
        // land in the order they are decoded.
        ArrayBuilder.ensureValid(builder);
        short[] shortArray = builder.elements;
        int size = builder.size;
        builder.size = size + 1;
        shortArray[size] = value;
    }

    public ShortArraySerializer(ValueSerializer valueSerializer) {
        super(valueSerializer);
    }
}
