/*
 * Base comparator whose reverse wraps it in a ReversedComparator.
 */
package unnamed;

import java.util.Comparator;

public abstract class OrderingBase implements Comparator {
    public OrderingBase() {
    }

    public OrderingBase reverse() {
        return new ReversedComparator(this);
    }

    public OrderingBase(int i) {
    }
}
