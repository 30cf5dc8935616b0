package de.evlavo.cdand.model;

import android.util.Base64;

/**
 * Stands where the app turns its hidden credentials into clear text. Nothing is decoded here: the
 * two values (placeholders in the resources) are joined as Basic-auth text "a:b" in Base64, which
 * the replacement backend accepts like any Authorization.
 */
public final class DecodeUtil {

    private DecodeUtil() {
    }

    public static String getString(String first, String second) {
        return Base64.encodeToString((first + ":" + second).getBytes(), Base64.NO_WRAP);
    }
}
