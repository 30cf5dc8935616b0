package de.evlavo.cdand.util;

import com.google.gson.Gson;

/**
 * The shared Gson: JSON keys are the Java field names.
 */
public final class GsonFactory {

    public static final Gson sGson = new Gson();

    private GsonFactory() {
    }

    public static Gson get() {
        return sGson;
    }
}
