/*
 * Decoder contract whose one required method pushes decoded results to a consumer, while decode
 * gathers them into a list-backed output.
 */
package unnamed;

public interface ByteDecoder {
    /**
     * Does nothing by default; implementations that carry state between calls override it.
     */
    default void reset() {
    }

    void decodeInto(byte[] data, int offset, int length, DecodeOptions options, ResultConsumer consumer);

    default DecodedOutput decode(byte[] buffer, int offset, int length) {
        ListBuilder messages = ItemLists.builder();
        decodeInto(buffer, offset, length, DecodeOptions.DEFAULT, new IndexedConsumer(messages, 22));
        return new ListDecodedOutput(messages.build());
    }
}
