package unnamed;

import java.util.List;

/**
 * Deletes the contacts selected on the contacts page, then reloads the list.
 */
public final class ContactActionHandler {
    public final ContactsFragment fragment;
    public final AnalyticsHolder analytics;

    public ContactActionHandler(ContactsFragment fragment, AnalyticsHolder analytics) {
        this.fragment = fragment;
        this.analytics = analytics;
    }

    public void onDelete(List contacts) {
        fragment.contactService.removeLocalContactList(contacts);
        fragment.loadContent();
    }
}
