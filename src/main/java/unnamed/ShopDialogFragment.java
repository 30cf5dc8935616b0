/*
 * Shows a dialog whose only content is a ProFeaturesView built from the purchase handler and
 * product selection given to the constructor.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evlavo.kontaktkarte.dialer.controller.billing.ShopActivity;

public final class ShopDialogFragment extends DialogFragment {

    public PurchaseHandler shop;
    public ProductSelection presenter;

    public ShopDialogFragment(ProductSelection upgrader, ShopActivity shop) {
        super();
        this.shop = shop;
        this.presenter = upgrader;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ProFeaturesView test = new ProFeaturesView(getContext(), new DispatchRunnable4
                (this, 20), shop, presenter);
        // Both references are dropped once handed to the view, so a later onCreateDialog call
        // passes nulls to a new view.
        shop = null;
        presenter = null;
        return builder.setView(test).create();
    }
}
