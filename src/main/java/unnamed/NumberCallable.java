/*
 * Wraps one ObservableApiClient lookup for a phone number as a Callable, so it can be handed to an
 * executor or any API that takes one. kind picks which of five static lookups call runs, and all
 * three fields are final, so they are fixed at construction.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.model.api.ObservableApiClient;

import java.util.concurrent.Callable;

/**
 * One lookup of ObservableApiClient for a number, picked by kind: 0 number info, 1 contacts,
 * 2 first contact, 3 spam call histogram, 4 comment summary.
 */
public final class NumberCallable implements Callable {
    public final int kind;
    public final ObservableApiClient client;
    public final String number;

    public NumberCallable(ObservableApiClient client, String number, int kind) {
        this.kind = kind;
        this.client = client;
        this.number = number;
    }

    @Override
    public final Object call() throws Exception {
        // Only 0 to 3 are matched exactly; any other kind, negative or above 4 included, falls
        // through to the summary lookup.
        switch (kind) {
            case 0:
                return ObservableApiClient.invokeNumberInfo(client, number);
            case 1:
                return ObservableApiClient.invokeContactsByNumber(client, number);
            case 2:
                return ObservableApiClient.invokeContactByNumberPlain(client, number);
            case 3:
                return ObservableApiClient.invokeSpamCallHistogram(client, number);
            default:
                return ObservableApiClient.invokeNumberSummary(client, number);
        }
    }
}
