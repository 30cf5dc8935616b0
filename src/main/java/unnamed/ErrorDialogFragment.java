/*
 * Shows an error alert as a child dialog of a fragment, built from title and message string
 * resources kept in its arguments so they survive recreation. show dismisses any earlier dialog
 * under the tag w90 before adding a new one. onCreateDialog reads the arguments back and always
 * offers a reload button; it adds a close button and allows cancelling only when blocking is
 * false.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlavo.kontaktkarte.dialer.R;

public class ErrorDialogFragment extends DialogFragment {
    public static final int defaultCode = 0;

    public ErrorDialogFragment() {
        super();
    }

    public static void show(Fragment parent, int title, int message, boolean blocking) {
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        // Only a DialogFragment found under the tag is dismissed; a fragment of another type under
        // that tag stays.
        Fragment oldFragment = parent.getChildFragmentManager().findFragmentByTag("w90");
        if (oldFragment instanceof DialogFragment) {
            ((DialogFragment) oldFragment).dismissAllowingStateLoss();
        }

        Fragment newFragment = new ErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", title);
        bundle.putInt("message", message);
        bundle.putBoolean("blocking", blocking);
        newFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added with no container view, so the dialog shows in its own window.
        transaction.add(newFragment, "w90");
        // State loss is allowed, as dismissAllowingStateLoss does above.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // requireArguments throws if the fragment was created without the arguments that show
        // sets.
        Bundle arguments = this.requireArguments();
        boolean blocking = arguments.getBoolean("blocking");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        int titleRes = arguments.getInt("title");
        builder.setTitle(titleRes);
        int messageRes = arguments.getInt("message");
        builder.setMessage(messageRes);
        ReloadClickListener listener = new ReloadClickListener(this, defaultCode);
        // The reload button is added whether or not the dialog is blocking.
        builder.setPositiveButton(R.string.load_error_reload, listener);
        // A blocking dialog offers no close button and cannot be cancelled.
        if (!blocking) {
            builder.setNegativeButton(R.string.close, null);
        }

        this.setCancelable(!blocking);
        return builder.create();
    }
}
