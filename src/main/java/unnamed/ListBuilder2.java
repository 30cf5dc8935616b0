/*
 * Accumulates non-null elements in the inherited contents array and turns them into an immutable
 * set, with dedicated types for zero and one element.
 */
package unnamed;

import java.util.Objects;

public class ListBuilder2 extends CollectionBuilder {
    @Override
    public CollectionBuilder append(Object obj) {
        return add(obj);
    }

    public ListBuilder2 add(Object obj) {
        // Dereferencing obj makes a null element fail with NullPointerException before it reaches
        // contents.
        obj.getClass();
        addToContents(obj);
        return this;
    }

    public BaseImmutableSet build() {
        int i = this.size;
        if (i == 0) {
            int i2 = BaseImmutableSet.FLAGS;
            return EmptyImmutableSet.EMPTY;
        }
        Object[] objArr = this.contents;
        if (i == 1) {
            Object obj = objArr[0];
            Objects.requireNonNull(obj);
            int i2 = BaseImmutableSet.FLAGS;
            return new SingleElementSet(obj);
        }
        // Larger sizes go through fromArray; size is then taken from the built set and forceCopy
        // is raised.
        BaseImmutableSet set = BaseImmutableSet.fromArray(i, objArr);
        this.size = set.size();
        this.forceCopy = true;
        return set;
    }

    public ListBuilder2(int i) {
        super(i);
    }
}
