package unnamed;

import android.Manifest;

/**
 * The permission groups the app asks for; permissions are the Android names each needs.
 */
public enum AppPermission {
    CALLER_ID(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS),
    SYSTEM_ALERT_WINDOW(Manifest.permission.SYSTEM_ALERT_WINDOW),
    NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),
    BLUETOOTH(Manifest.permission.BLUETOOTH_CONNECT);

    public final String[] permissions;

    AppPermission(String... permissions) {
        this.permissions = permissions;
    }
}
