package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a list page's permission hint in place of its list while a permission is missing.
 */
public final class PermissionHintHelper {
    public final int requestCode;
    public View hintView;

    public PermissionHintHelper(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * @return true when the permission is missing and the hint is shown instead of the list
     */
    public boolean handlePermissionHint(Activity activity, AnalyticsHolder analyticsHolder, PermissionChecker permissionChecker,
                                        View list, ViewGroup root, AnalyticsScreen screen, AppPermission permission) {
        if (PermissionChecker.hasPermission(activity, permission)) {
            if (hintView != null) {
                root.removeView(hintView);
                hintView = null;
            }
            list.setVisibility(View.VISIBLE);
            return false;
        }
        if (hintView == null) {
            hintView = SpannableUtil.createPermissionHintView(activity, analyticsHolder, permissionChecker, permission, screen, requestCode);
            root.addView(hintView);
        }
        list.setVisibility(View.GONE);
        return true;
    }
}
