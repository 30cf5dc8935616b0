/*
 * Abstract base that holds one int, fixed at construction.
 */
package unnamed;

public abstract class IntValueHolder {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
