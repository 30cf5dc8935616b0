package unnamed;

import de.evlavo.cdand.model.Contact;

/**
 * Bus event asking MainActivity to let the user pick one of contact's numbers.
 */
public final class PhoneNumbersEvent {
    public final Contact contact;

    public PhoneNumbersEvent(Contact contact) {
        this.contact = contact;
    }
}
