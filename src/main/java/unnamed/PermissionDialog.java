/*
 * Shows a dialog whose message depends on a DialogType and requests WRITE_CONTACTS when the user
 * confirms. The type travels as its enum name in the arguments bundle, so it survives fragment
 * recreation and is restored with valueOf.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Tells the user that the action needs WRITE_CONTACTS; the positive button asks for it.
 */
public final class PermissionDialog extends DialogFragment {
    public static final String TAG = "PermissionDialog";
    public static final String ARG_TYPE = "dialogType";
    public static final int REQUEST_CODE = 3;

    public static void show(FragmentManager fragmentManager, DialogType type) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type.name());
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if the dialog was created without the arguments that show stores, because valueOf
        // rejects null.
        DialogType type = DialogType.valueOf(requireArguments().getString(ARG_TYPE));
        return new AlertDialog.Builder(requireContext())
                .setMessage(type.messageRes)
                .setPositiveButton(R.string.permission_dialog_grant, (dialog, which) -> ActivityCompat.requestPermissions(requireActivity(),
                        new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CODE))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
