package unnamed;

import de.evlavo.cdand.model.RemoteContact;

/**
 * Bus event: the user chose to save this remote contact (detail page save icon).
 */
public final class ContactSelectedEvent {
    public final RemoteContact contact;

    public ContactSelectedEvent(RemoteContact contact) {
        this.contact = contact;
    }
}
