/*
 * Runnable that sends or deletes one number rating through ContactService's static run helpers,
 * with the operation fixed by kind at construction.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberRating;

/**
 * Sends a rating on the executor thread: kind 0 posts it, kind 1 deletes it.
 */
public final class NumberRatingTask implements Runnable {
    public final ContactService service;
    public final NumberRating numberRating;
    public final int kind;

    public NumberRatingTask(ContactService service, NumberRating numberRating, int kind) {
        this.service = service;
        this.numberRating = numberRating;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 0 posts; every other value deletes.
        if (kind == 0) {
            ContactService.runPostNumberRating(service, numberRating);
        } else {
            ContactService.runDeleteNumberRating(service, numberRating);
        }
    }
}
