/*
 * A ValueNode that carries one integer index fixed at construction.
 */
package unnamed;

public final class IndexedValue extends ValueNode {
    public final int index;

	public IndexedValue(int index) {
        this.index = index;
    }
}
