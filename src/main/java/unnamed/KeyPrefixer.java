/*
 * Builds keys by adding a prefix to a checked key text. In mode 1 the prefix is used as given; in
 * any other mode an underscore is appended to it.
 */
package unnamed;

public final class KeyPrefixer {
    public final String prefix;

    public KeyPrefixer(String prefix, int mode) {
        switch (mode) {
            case 1:
                this.prefix = prefix;
                return;
            default:
                // Any mode other than 1, for example 0, turns the prefix "a" into "a_".
                this.prefix = prefix.concat("_");
                return;
        }
    }

    public String toKey(Object key) {
        String keyText = key.toString();
        if (keyText != null) {
            if (!(keyText.length() == 0)) {
                int length = keyText.length() + 0;
                int offset = 0;
                // Steps by code point, so a surrogate pair counts as one character, and any
                // character that is not a letter or digit rejects the key. Example: with prefix
                // "user_", key 42 gives "user_42", while "a-b" is rejected.
                while (offset < length) {
                    int codePointAt = keyText.codePointAt(offset);
                    if (Character.isLetterOrDigit(codePointAt)) {
                        offset += Character.charCount(codePointAt);
                    } else {
                        DebugLog.i(StringUtils3.concat("Invalid key: ", keyText));
                        return null;
                    }
                }
                return this.prefix + key;
            }
        }
        // Empty text ends up here and is passed to DebugLog.i like any other invalid key.
        DebugLog.i(StringUtils3.concat("Invalid key: ", keyText));
        return null;
    }
}
