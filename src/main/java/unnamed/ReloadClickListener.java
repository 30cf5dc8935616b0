package unnamed;

import android.content.DialogInterface;

/**
 * Reload button of an ErrorDialogFragment: asks the hosting fragment (an ErrorDialogListener) to
 * try opening the privacy settings again.
 */
public final class ReloadClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogFragment dialog;
    public final int kind;

    public ReloadClickListener(ErrorDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ((ErrorDialogListener) dialog.requireParentFragment()).onPrivacyRequest();
    }
}
