package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Opens the system contact editor.
 */
public final class ContactEditor {

    /** Opens the editor for a new contact, with the number filled in when one is given. */
    public static void openNewContact(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        if (number != null) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        }
        context.startActivity(intent);
    }
}
