package unnamed;

/**
 * Joins its parts without separator; null parts are written as "null".
 */
public final class Concatenator {

    private Concatenator() {
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
