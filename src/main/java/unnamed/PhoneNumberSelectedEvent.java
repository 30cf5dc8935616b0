package unnamed;

import de.evlavo.cdand.model.Directory;

/**
 * Bus event: a phone number was picked, with the directory it came from.
 */
public final class PhoneNumberSelectedEvent {
    public final String number;
    public final Directory directory;

    public PhoneNumberSelectedEvent(String number, Directory directory) {
        this.number = number;
        this.directory = directory;
    }
}
