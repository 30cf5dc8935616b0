package unnamed;

/**
 * R8-outlined string building.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * prependInt(60, "max-age=") gives "max-age=60".
     */
    public static String prependInt(int value, String prefix) {
        return prefix + value;
    }
}
