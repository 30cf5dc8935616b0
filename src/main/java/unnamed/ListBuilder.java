/*
 * Collects elements through append and builds an immutable item list from the builder's contents
 * array and its size.
 */
package unnamed;

public final class ListBuilder extends CollectionBuilder {
    public ListBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final CollectionBuilder append(Object element) {
        addElement(element);
        return this;
    }

    public final EmptyLists build() {
        this.forceCopy = true;
        Object[] contents = this.contents;
        return ImmutableItemList.fromArray(size, contents);
    }
}
