package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import de.evlavo.cdand.util.AbstractPermissionUtils;

import java.util.Map;

/**
 * The app's permission checks. READ_PHONE_STATE is the one mandatory permission: without it no call
 * is seen at all. The others are asked for by their own screens.
 */
public final class PermissionChecker extends AbstractPermissionUtils {

    public static final String[] MANDATORY_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public boolean isAnyMandatoryPermissionMissing(Context context) {
        for (String permission : MANDATORY_PERMISSIONS) {
            if (!isPermissionGranted(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * SYSTEM_ALERT_WINDOW is a special permission, granted in the system settings.
     */
    public static boolean hasPermission(Context context, AppPermission permission) {
        if (permission == AppPermission.SYSTEM_ALERT_WINDOW) {
            return Settings.canDrawOverlays(context);
        }
        if (permission == AppPermission.NOTIFICATIONS && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        for (String p : permission.permissions) {
            if (!isPermissionGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, AppPermission permission) {
        return hasPermission(context, permission);
    }

    /**
     * The overlay permission opens its settings page; the others go through the launcher
     * (RequestMultiplePermissions).
     */
    public void requestPermission(Activity activity, AppPermission permission, ActivityResultLauncher launcher) {
        if (permission == AppPermission.SYSTEM_ALERT_WINDOW) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
        } else {
            launcher.launch(permission.permissions);
        }
    }

    /**
     * True when a permission was refused and the system will not ask again, so only the app settings
     * can grant it.
     */
    @Override
    public boolean shouldOpenSettings(Map<String, Boolean> results, Activity activity) {
        for (Map.Entry<String, Boolean> entry : results.entrySet()) {
            if (!entry.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                return true;
            }
        }
        return false;
    }

    public static Intent createAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
