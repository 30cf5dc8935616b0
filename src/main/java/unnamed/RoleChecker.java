package unnamed;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Checks and requests for the call-screening role and the battery-optimization exemption.
 */
public final class RoleChecker {

    /**
     * Time of the last call-screening role request.
     */
    public static long lastRoleRequestTime;

    private RoleChecker() {
    }

    /**
     * The role exists from API 29 on, when the device offers it.
     */
    public static boolean isCallScreeningAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
        return roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING);
    }

    /**
     * True when the role is available and the app does not hold it yet.
     */
    public static boolean isRoleRequestNeeded(Context context) {
        if (!isCallScreeningAvailable(context)) {
            return false;
        }
        RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
        return !roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }

    /**
     * "Always active" means the app is exempt from battery optimization.
     */
    public static boolean isAlwaysActiveEnabled(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void requestBatteryExemption(Context context, ActivityResultLauncher launcher) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName()));
        launcher.launch(intent);
    }
}
