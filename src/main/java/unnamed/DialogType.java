package unnamed;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Why the contacts-write permission is asked for: deleting contacts or adding a favourite.
 */
public enum DialogType {
    DELETE_CONTACT(R.string.permission_dialog_delete_contact),
    ADD_CONTACT(R.string.permission_dialog_add_contact);

    public final int messageRes;

    DialogType(int messageRes) {
        this.messageRes = messageRes;
    }
}
