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
}
