package unnamed;

import de.evlavo.cdand.model.Directory;

/**
 * Asks for the detail page of a number, with the directory its data came from.
 */
public final class DetailPageRequest {
    public final String phoneNumber;
    public final Directory provider;

    public DetailPageRequest(String phoneNumber, Directory provider) {
        this.phoneNumber = phoneNumber;
        this.provider = provider;
    }
}
