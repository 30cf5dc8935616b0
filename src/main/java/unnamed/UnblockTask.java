/*
 * Runnable that hands one phone number to one of two static unblock routines on ContactService,
 * chosen by kind when it runs.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.model.ContactService;

/**
 * Unblocks on the executor thread: kind 1 a whole number, kind 0 a fragment.
 */
public final class UnblockTask implements Runnable {
    public final ContactService service;
    public final String number;
    public final int kind;

    public UnblockTask(ContactService service, String number, int kind) {
        this.service = service;
        this.number = number;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 takes the whole-number path; every other kind, not only 0, goes to the
        // fragment routine.
        if (kind == 1) {
            ContactService.runUnblockPhoneNumber(service, number);
        } else {
            ContactService.runUnblockPhoneNumberFragment(service, number);
        }
    }
}
