package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Explanation screen "pz3": asks for the mandatory permissions, without which the main screen is
 * not set up. It closes itself once they are granted.
 */
public class MandatoryPermissionsFragment extends BaseFragment {
    public PermissionChecker permissionChecker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        permissionChecker = component.permissionCheckerProvider.get();
    }

    @Override
    public String getName() {
        return "pz3";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Granted meanwhile (e.g. in the system settings): the screen is done.
        if (!permissionChecker.isAnyMandatoryPermissionMissing(requireContext())) {
            completePage();
        }
    }

    @Override
    public void setUpContent() {
        explanationBinding.title.setText(R.string.mandatory_permissions_title);
        explanationBinding.message.setText(R.string.mandatory_permissions_message);
        ((android.widget.ImageView) explanationBinding.image).setImageResource(R.drawable.caller_id_permissions);
        ((android.widget.Button) explanationBinding.positiveButton).setText(R.string.missing_permission_hint_button_grant_permission);
    }

    @Override
    public void onConfirm() {
        // The result reaches MainActivity's permission callback, which shows the next screen.
        ((ActivityCallbacks) requireActivity()).getResultLauncher().launch(PermissionChecker.MANDATORY_PERMISSIONS);
    }

    @Override
    public void completePage() {
        onPageCompleted("pz3");
    }
}
