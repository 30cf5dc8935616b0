package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evlavo.kontaktkarte.dialer.R;

public class ErrorDialogFragment extends DialogFragment {
    public static final int defaultCode = 0;

    public ErrorDialogFragment() {
        super();
    }

    /**
     * Only one dialog exists under tag "w90". Any earlier one in the parent's child manager is
     * dismissed first.
     */
    public static void show(Fragment parent, int title, int message, boolean blocking) {
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        Fragment oldFragment = parent.getChildFragmentManager().findFragmentByTag("w90");
        if (oldFragment instanceof DialogFragment) {
            ((DialogFragment) oldFragment).dismissAllowingStateLoss();
        }

        Fragment newFragment = new ErrorDialogFragment();
        Bundle bundle = new Bundle();
        // The values live in the arguments bundle so they survive recreation, which relies on the
        // no-argument constructor.
        bundle.putInt("title", title);
        bundle.putInt("message", message);
        bundle.putBoolean("blocking", blocking);
        newFragment.setArguments(bundle);
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // Container id 0 attaches the fragment to no view. The dialog shows in its own window.
        transaction.doAddOp(defaultCode, newFragment, "w90", 1);
        // true allows state loss, as dismissAllowingStateLoss does above.
        transaction.commitInternal(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = this.requireArguments();
        boolean blocking = arguments.getBoolean("blocking");
        AlertBuilder builder = new AlertBuilder(this.requireActivity());
        int titleRes = arguments.getInt("title");
        AlertParams params = (AlertParams) builder.params;
        params.title = params.context.getText(titleRes);
        int messageRes = arguments.getInt("message");
        params.message = params.context.getText(messageRes);
        // The reload button is present for both blocking and non-blocking dialogs.
        ReloadClickListener listener = new ReloadClickListener(this, defaultCode);
        params.positiveText = params.context.getText(R.string.load_error_reload);
        params.positiveListener = listener;
        // A blocking dialog offers no close button and cannot be cancelled.
        if (!blocking) {
            params.negativeText = params.context.getText(R.string.close);
            params.negativeListener = null;
        }

        // Uses the same flag as the close button, so a blocking dialog has no way out except
        // reload.
        this.setCancelable(!blocking);
        return builder.create();
    }
}
