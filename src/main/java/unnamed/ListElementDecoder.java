/*
 * Walks a HistoryList's items by position, using each index as its string key. nextIndex moves
 * from -1 through size - 1 and then returns -1. getKey turns an index into its key, and getItemAt
 * parses the key back to fetch the item.
 */
package unnamed;

public final class ListElementDecoder extends AbstractDecoder {
    public final HistoryList list;
    public final int size;
    public int index;

    @Override
    public final HistoryItem getCurrentValue() {
        return this.list;
    }

    @Override
    public final String getKey(ValueDescriptor valueDescriptor, int i) {
        return String.valueOf(i);
    }

    public ListElementDecoder(DecoderContext decoderContext, HistoryList list) {
        super(decoderContext, null);
        this.list = list;
        this.size = list.items.size();
        this.index = -1;
    }

    @Override
    public final int nextIndex(ValueDescriptor valueDescriptor) {
        int i = this.index;
        // With three items, successive calls return 0, 1, 2 and then -1 for good; an empty list
        // gives -1 straight away.
        if (i >= this.size - 1) {
            return -1;
        }
        i++;
        this.index = i;
        return i;
    }

    @Override
    public final HistoryItem getItemAt(String str) {
        return (HistoryItem) this.list.items.get(Integer.parseInt(str));
    }
}
