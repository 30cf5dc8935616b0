package unnamed;

import android.view.View;

import de.evlavo.cdand.model.Directory;

/**
 * Click on a phone row. Kind 2 (ExternalContactView): posts the row's number with the remote
 * contact's directory as a PhoneNumberSelectedEvent.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final ExternalContactView owner;
    public final String number;
    public final Directory directory;
    public final int kind;

    public PurchaseClickListener(ExternalContactView owner, String number, Directory directory, int kind) {
        this.owner = owner;
        this.number = number;
        this.directory = directory;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.post(new PhoneNumberSelectedEvent(number, directory));
    }
}
