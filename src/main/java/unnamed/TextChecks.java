package unnamed;

/**
 * Text tests used before a key is stored.
 */
public final class TextChecks {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
