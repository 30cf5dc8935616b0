/*
 * Serializes a HistoryList as a plain list whose elements are each written or read by
 * HistoryItemSerializer. Decoding reads a List through ListDeserializer and wraps it in a new
 * HistoryList. Encoding opens a collection sized to the list, writes each item at its index, then
 * closes the structure.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class HistoryListSerializer implements ValueSerializer {
    public static final HistoryListSerializer INSTANCE = new HistoryListSerializer();
    public static final HistoryDescriptor descriptor = HistoryDescriptor.INSTANCE;

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // Both directions check the decoder or encoder kind before reading or writing any data.
        DescriptorKind.checkDecoder(decoder);
        HistoryItemSerializer historyItemSerializer = HistoryItemSerializer.INSTANCE;
        List list = (List) new ListDeserializer(historyItemSerializer, 0).decodeFrom(decoder);
        return new HistoryList(list);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        Collection historyList = (HistoryList) value;
        DescriptorKind.checkEncoder(encoder);
        ValueSerializer historyItemSerializer = HistoryItemSerializer.INSTANCE;
        ListDescriptor collectionDescriptor = new ListDescriptor(Objects.requireNonNull(historyItemSerializer.getDescriptor()), 1);
        int size = historyList.size();
        StructureEncoder structureEncoder = encoder.beginCollection(collectionDescriptor, size);
        Iterator it = historyList.iterator();
        int i = 0;
        // The loop runs on the size read beforehand, while the iterator supplies the elements; an
        // empty list opens and closes the collection with nothing in between.
        while (i < size) {
            structureEncoder.encodeElement(collectionDescriptor, i, historyItemSerializer, it.next());
            i++;
        }
        structureEncoder.endStructure(collectionDescriptor);
    }

    @Override
    public final ValueDescriptor getDescriptor() {
        return descriptor;
    }
}
