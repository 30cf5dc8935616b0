package unnamed;

public final class KeyPrefixer {
    public final String prefix;

    /**
     * Mode 1 keeps the prefix as given. Any other mode appends "_", so "user" becomes "user_".
     */
    public KeyPrefixer(String str, int i6) {
        switch (i6) {
            case 1:
                this.prefix = str;
                return;
            default:
                this.prefix = str.concat("_");
                return;
        }
    }

    /**
     * Accepts only non-empty text made up entirely of letters and digits, checked per code point
     * so non-Latin letters pass. With prefix "user_", 42 gives "user_42", while "a-b" or "" is
     * logged and gives null.
     */
    public String toKey(Object obj) {
        String obj2 = obj.toString();
        if (obj2 != null) {
            if (!(obj2.length() == 0)) {
                int length = obj2.length() + 0;
                int i6 = 0;
                while (i6 < length) {
                    int codePointAt = obj2.codePointAt(i6);
                    if (Character.isLetterOrDigit(codePointAt)) {
                        i6 += Character.charCount(codePointAt);
                    } else {
                        DebugLog.i(StringUtils3.concat("Invalid key: ", obj2));
                        return null;
                    }
                }
                return this.prefix + obj;
            }
        }
        DebugLog.i(StringUtils3.concat("Invalid key: ", obj2));
        return null;
    }
}
