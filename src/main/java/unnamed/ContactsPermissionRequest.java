/*
 * Gates a contacts action on WRITE_CONTACTS: type 0 treats the fragment as a ContactsFragment, and
 * any other type as a SpeedDialFragment.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ContactsPermissionRequest extends PermissionRequest {
    public final int type;
    public final BaseContactsFragment fragment;

    public ContactsPermissionRequest(BaseContactsFragment fragment, FragmentActivity activity,
                                     RequestCallback callback, int type) {
        super(activity, callback);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean requestContactsPermission() {
        // With the permission granted, the base request runs and true is returned. Otherwise a
        // permission dialog is shown (DELETE_CONTACT for contacts, ADD_CONTACT for speed dial) and
        // false is returned. A type that does not match the fragment's class throws
        // ClassCastException at the cast.
        switch (this.type) {
            case 0: {
                ContactsFragment contactsFragment = (ContactsFragment) fragment;
                if (PermissionChecker.hasPermission(contactsFragment.getContext(), AppPermission.WRITE_CONTACTS)) {
                    super.requestContactsPermission();
                    return true;
                }
                PermissionDialog.show(contactsFragment.getParentFragmentManager(), DialogType.DELETE_CONTACT);
                return false;
            }
            default: {
                SpeedDialFragment speedDialFragment = (SpeedDialFragment) fragment;
                if (PermissionChecker.hasPermission(speedDialFragment.getContext(), AppPermission.WRITE_CONTACTS)) {
                    super.requestContactsPermission();
                    return true;
                }
                PermissionDialog.show(speedDialFragment.getParentFragmentManager(), DialogType.ADD_CONTACT);
                return false;
            }
        }
    }
}
