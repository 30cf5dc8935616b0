/*
 * Shows the text of a raw resource in an alert dialog. A static entry point stores the resource id
 * in the fragment's arguments. The nested dialog fragment reads the id back, loads the whole
 * resource as UTF-8 text and builds the dialog from it.
 */
package unnamed;

import android.os.Bundle;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Dialogs shown from plain resources.
 */
public final class DialogHelper {

    /** Shows the text of a raw resource in a dialog with an OK button. */
    public static void showRawTextDialog(FragmentManager fragmentManager, int rawRes) {
        RawTextDialog dialog = new RawTextDialog();
        Bundle args = new Bundle();
        // The id goes into the arguments bundle, not a field, so that a DialogFragment recreated
        // by the FragmentManager can still find its resource.
        args.putInt("rawRes", rawRes);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "rawTextDialog");
    }

    public static final class RawTextDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String text;
            // Try-with-resources closes the stream even when reading fails. readAllBytes loads the
            // entire resource before it is decoded as UTF-8.
            try (InputStream in = getResources().openRawResource(requireArguments().getInt("rawRes"))) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // A read failure becomes an unchecked exception, so onCreateDialog returns no
                // dialog and the error goes up to the caller.
                throw new IllegalStateException(e);
            }
            return new AlertDialog.Builder(requireContext())
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
