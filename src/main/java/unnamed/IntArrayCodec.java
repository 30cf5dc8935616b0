/*
 * Turns int arrays wrapped in UIntArrayCollection to and from serialized form, one element at a
 * time. Decoding starts from an empty collection, or from a builder over an existing array, and
 * appends one int per element. Encoding writes ints one by one through the inline encoder.
 */
package unnamed;

public final class IntArrayCodec extends PrimitiveArrayCodec {

  public static final IntArrayCodec INSTANCE = new IntArrayCodec(UIntElementSerializer.INSTANCE);

  public IntArrayCodec(ValueSerializer valueSerializer) {
    super(valueSerializer);
  }

  @Override
  public final Object newEmpty() {
    int[] data = {};
    return new UIntArrayCollection(data);
  }

  @Override
  public final void readFrom(ElementDecoder input, int index, Object builder) {
    IntBufferBuilder intBuilder = (IntBufferBuilder) builder;

    // The value is appended at the builder's position, not at index, so elements must arrive in
    // order.
    int value = input.inlineDecoder(this.descriptor, index).readInt();

    // Room is made before writing, and position then moves past the new value.
    ArrayBuilder.ensureSpace(intBuilder);
    intBuilder.buffer[intBuilder.position++] = value;
  }

  @Override
  public final Object toBuilder(Object collection) {
    int[] storage = ((UIntArrayCollection) collection).storage;

    IntBufferBuilder intBuilder = new IntBufferBuilder();

    // The builder takes over the collection's own array, and position starts at its length, so
    // decoded values are appended after the existing ones.
    intBuilder.buffer = storage;
    intBuilder.position = storage.length;
    intBuilder.ensureCapacity(10);
    return intBuilder;
  }

  @Override
  public final int getSerializedSize(Object o) {
    int[] data = ((UIntArrayCollection) o).storage;
    return data.length;
  }

  @Override
  public final void writeTo(ElementEncoder output, Object o, int index) {
    int[] data = ((UIntArrayCollection) o).storage;
    // index serves as the element count, e.g. index 3 writes data[0] through data[2].
    for (int i = 0; i < index; i++) {
      output.inlineEncoder(this.descriptor, i).writeInt(data[i]);
    }
  }
}
