package unnamed;

/**
 * R8-outlined string building: each helper is one StringBuilder chain of its callers.
 */
public final class StringUtils3 {

    private StringUtils3() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * R8 enum unboxing: an enum value is stored as its ordinal + 1. The values 1..count.
     */
    /**
     * R8 enum unboxing: the ordinal of a value stored as ordinal + 1.
     */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int[] createValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static boolean areEqual(int first, int second) {
        return first == second;
    }

    /**
     * R8 enum unboxing: the consent SDK id of a tracked SDK stored as ordinal + 1 (1 analytics, 2 crash
     * reports). The real ids are consent-tenant settings, so the stored value stands for the id.
     */
    public static String format(int value) {
        return String.valueOf(value);
    }
}
