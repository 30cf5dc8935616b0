/*
 * One page of the explanation sequence, asking for the notification permission through the
 * permission checker and the activity's result launcher. Its two dependencies are fetched from
 * component on attach and are needed by onConfirm and completePage.
 */
package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Explanation screen (API 33+): asks for the notification permission. "Not now" turns the screen
 * off for good.
 */
public class NotificationsExplanationFragment extends BaseFragment {
    public BlockFilterPreferences preferences;
    public PermissionChecker permissionChecker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = component.blockFilterPreferencesProvider.get();
        permissionChecker = component.permissionCheckerProvider.get();
    }

    @Override
    public String getName() {
        // Also serves as the page key handed to onPageCompleted.
        return "NotificationsExplanationFragment";
    }

    @Override
    public void setUpContent() {
        explanationBinding.title.setText(R.string.notifications_explanation_title);
        explanationBinding.message.setText(R.string.notifications_explanation_message);
        ((android.widget.ImageView) explanationBinding.image).setImageResource(R.drawable.caller_id_permissions);
        ((android.widget.Button) explanationBinding.positiveButton).setText(R.string.missing_permission_hint_button_grant_permission);
        // Gives the screen a second button, labelled not now.
        setNegativeButtonText(R.string.missing_permission_hint_button_not_now);
    }

    @Override
    public void onConfirm() {
        // The result reaches MainActivity's permission callback, which shows the next screen.
        permissionChecker.requestPermission(requireActivity(), AppPermission.NOTIFICATIONS, ((ActivityCallbacks) requireActivity()).getResultLauncher());
    }

    @Override
    public void completePage() {
        // The flag is written before the page is reported done, so the screen stays off even if
        // completing the page leads straight to the next screen.
        preferences.putBooleanPref("showExplanationScreenNotifications", false);
        onPageCompleted(getName());
    }
}
