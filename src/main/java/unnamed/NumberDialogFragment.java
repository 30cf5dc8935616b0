package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import de.evlavo.cdand.model.PhoneNumber;

/**
 * Lets the user pick one of a contact's numbers (argument "phoneNumbers", an ArrayList of
 * PhoneNumber); the picked number is dialled.
 */
public final class NumberDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<PhoneNumber> numbers = (ArrayList<PhoneNumber>) requireArguments().getSerializable("phoneNumbers");
        String[] items = new String[numbers.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = numbers.get(i).getNumber();
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", items[which], null))))
                .create();
    }
}
