package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evlavo.kontaktkarte.dialer.controller.MainActivity;

import java.util.Map;

/**
 * MainActivity's activity-result callbacks (called ResultCallback at its call sites; that name is
 * taken by ContactService's callback interface). Kind 0: call-screening role request; 1: runtime
 * permission results; 2: battery-optimization exemption.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public ActivityResultDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        MainActivity activity = (MainActivity) target;
        switch (kind) {
            case 0:
                // Asked from the explanation screen (224) or the notification (222): the chain
                // goes on with the next screen either way.
                AppLogger.debug("Call screening role request " + activity.pendingRequestCode + " result " + ((ActivityResult) result).getResultCode());
                activity.pendingRequestCode = MainActivity.NO_REQUEST_CODE;
                activity.showExplanationScreenIfNeeded("callScreeningResult");
                return;
            case 1:
                // A refusal the system will no longer ask about can only be granted in the app
                // settings.
                if (activity.permissionChecker.shouldOpenSettings((Map<String, Boolean>) result, activity)) {
                    activity.startActivity(PermissionChecker.createAppSettingsIntent(activity));
                }
                activity.initMainScreen(false);
                activity.showExplanationScreenIfNeeded("permissionResult");
                return;
            default:
                activity.showExplanationScreenIfNeeded("batteryOptimizationResult");
                return;
        }
    }
}
