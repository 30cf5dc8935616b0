/*
 * Gets PermissionChecker from the app's generated singleton component and grants permissions on
 * the Robolectric application in two steps. The check is that call-log and contacts permissions
 * leave a mandatory permission missing, and adding READ_PHONE_STATE clears it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.evlavo.kontaktkarte.dialer.DialerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void mandatoryPermissionMissingUntilPhoneStateGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // The checker comes from the component, so it is the instance the app itself would use.
        PermissionChecker checker = ((SingletonComponentImpl) ((DialerApplication) app).generatedComponent()).permissionCheckerProvider.get();
        // Call-log and contacts permissions alone do not count as the mandatory one.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        assertTrue(checker.isAnyMandatoryPermissionMissing(app));
        // Grants accumulate on the shadow, so the two earlier permissions are still held here.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(checker.isAnyMandatoryPermissionMissing(app));
    }
}
