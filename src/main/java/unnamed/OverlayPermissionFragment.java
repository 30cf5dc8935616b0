package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Explanation screen "ay3": asks for the overlay permission (shown over other apps during calls),
 * granted on the system settings page. Offered once: either answer skips it afterwards.
 */
public class OverlayPermissionFragment extends BaseFragment {
    public PermissionChecker permissionChecker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        permissionChecker = component.permissionCheckerProvider.get();
    }

    @Override
    public String getName() {
        return "ay3";
    }

    @Override
    public void setUpContent() {
        explanationBinding.title.setText(R.string.overlay_permission_title);
        explanationBinding.message.setText(R.string.overlay_permission_message);
        ((android.widget.ImageView) explanationBinding.image).setImageResource(R.drawable.caller_id_permissions);
        ((android.widget.Button) explanationBinding.positiveButton).setText(R.string.missing_permission_hint_button_grant_permission);
        setNegativeButtonText(R.string.missing_permission_hint_button_not_now);
    }

    @Override
    public void onConfirm() {
        // The settings page is opened; on return MainActivity's onStart shows the next screen.
        explanationScreenManager.skippedScreens.add("ay3");
        permissionChecker.requestPermission(requireActivity(), AppPermission.SYSTEM_ALERT_WINDOW, ((ActivityCallbacks) requireActivity()).getResultLauncher());
    }

    @Override
    public void completePage() {
        explanationScreenManager.skippedScreens.add("ay3");
        onPageCompleted("ay3");
    }
}
