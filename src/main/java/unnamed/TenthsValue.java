/*
 * Splits a count into units and tenths: 123 gives units 12 and tenths 3.
 */
package unnamed;

public final class TenthsValue {
    public static final TenthsValue INFINITE = new TenthsValue(Long.MAX_VALUE >> 1, true);

    public final long tenths;
    public final long units;

    public TenthsValue(long units, boolean ignored) {
        this.units = units / 10L;
        this.tenths = units % 10L;
    }
}
