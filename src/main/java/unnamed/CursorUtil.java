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

    /**
     * Opens a link in the viewer the system picks (ViewClickHandler kind 0: a directory's link);
     * mimeType and options may be null.
     */
    public static void open(android.content.Context context, String url, String mimeType, android.os.Bundle options) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.parse(url), mimeType);
        context.startActivity(intent, options);
    }
}
