/*
 * Immutable pair of a string key and a string value, with a shared MultiFactory instance exposed
 * as a constant.
 */
package unnamed;

public final class KeyValuePair {
    public static final MultiFactory DEFAULT_INSTANCE = new MultiFactory(6);

    public final String key;

    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
