/*
 * Runnable for an executor that passes one number and its result callback to ContactService's
 * static block routine, chosen by kind.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.model.ContactService;

/**
 * Blocks on the executor thread: kind 1 a whole number, kind 0 a fragment.
 */
public final class BlockTask implements Runnable {
    public final ContactService service;
    public final String number;
    public final ResultCallback callback;
    public final int kind;

    public BlockTask(ContactService service, String number, ResultCallback callback, int kind) {
        this.service = service;
        this.number = number;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 goes to the fragment routine, not only kind 0.
        if (kind == 1) {
            ContactService.runBlockPhoneNumber(service, number, callback);
        } else {
            ContactService.runBlockPhoneNumberFragment(service, number, callback);
        }
    }
}
