/*
 * Pairs an owner with a raw, initially empty list that callers fill with items.
 */
package unnamed;

import java.util.ArrayList;

public final class Batch {
    public final BatchOwner owner;
    public final ArrayList items;

    public Batch(final BatchOwner owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }
}
