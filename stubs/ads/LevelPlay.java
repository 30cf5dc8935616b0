// Stand-in for the LevelPlay ad SDK (com.unity3d.mediation.LevelPlay): init always succeeds at once, nothing is fetched.
package com.unity3d.mediation;

import android.content.Context;

public final class LevelPlay {
    private static boolean consent;

    private LevelPlay() {
    }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        listener.onInitSuccess(new LevelPlayConfiguration());
    }

    public static void setConsent(boolean consent) {
        LevelPlay.consent = consent;
    }

    /** For tests: the consent last set. */
    public static boolean getConsent() {
        return consent;
    }

    public static void setMetaData(String key, String value) {
    }

    public static void validateIntegration(Context context) {
    }
}
