package unnamed;

/**
 * R8-outlined string building: a StringBuilder started with two strings, for the caller to go on
 * appending.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static StringBuilder concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
