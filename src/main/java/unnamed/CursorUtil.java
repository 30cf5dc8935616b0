package unnamed;

/**
 * Selection helpers for ContentResolver queries.
 */
public final class CursorUtil {

    private CursorUtil() {
    }

    /**
     * buildInSelection(3, "number") gives "number IN (?,?,?)", one placeholder per value.
     */
    public static String buildInSelection(int count, String column) {
        StringBuilder sb = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(")").toString();
    }
}
