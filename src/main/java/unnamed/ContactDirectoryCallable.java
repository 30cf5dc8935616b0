/*
 * Wraps one contact lookup as a Callable, so the caller can run it wherever it chooses. The
 * client, number and directory are fixed at construction. call hands them to
 * ObservableApiClient.invokeContactByNumber and returns its result unchanged, and any exception it
 * throws reaches the caller.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;

import de.evlavo.cdand.model.Directory;

import java.util.concurrent.Callable;

/**
 * Contact lookup of ObservableApiClient for a number in one directory (kind 1).
 */
public final class ContactDirectoryCallable implements Callable {
    public final int kind;
    public final ObservableApiClient client;
    public final String number;
    public final Directory directory;

    public ContactDirectoryCallable(ObservableApiClient client, String number, Directory directory, int kind) {
        this.kind = kind;
        this.client = client;
        this.number = number;
        this.directory = directory;
    }

    @Override
    public final Object call() throws Exception {
        return ObservableApiClient.invokeContactByNumber(client, number, directory);
    }
}
