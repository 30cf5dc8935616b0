/*
 * Table from ValueKind ordinal to switch case numbers 1 to 3, sized to the enum's value count;
 * slots that are not written stay 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$ValueKind;

    static {
        int[] mapping = new int[ValueKind.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ValueKind = mapping;
    }
}
