package de.evlavo.cdand.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * Base of the app's permission checker.
 */
public abstract class AbstractPermissionUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Given the results of a permission request, tells whether the app settings must be opened.
     */
    public abstract boolean shouldOpenSettings(Map<String, Boolean> results, Activity activity);
}
