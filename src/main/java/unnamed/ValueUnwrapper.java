package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Package and device facts. The lookups declare no checked exception; a failed package lookup
 * throws PackageManager.NameNotFoundException all the same.
 */
public final class ValueUnwrapper {

    private ValueUnwrapper() {
    }

    /**
     * The build type the app was built as ("debug", "qa", "release"), from the application's
     * meta-data "buildType"; "release" when none is given.
     */
    public static String getBuildType(Context context) throws PackageManager.NameNotFoundException {
        android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return metaData != null ? metaData.getString("buildType", "release") : "release";
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw ValueUnwrapper.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * e.g. "Google Pixel 7; Android 14".
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
