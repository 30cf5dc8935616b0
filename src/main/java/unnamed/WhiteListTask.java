package unnamed;

import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.WhiteListAction;

/**
 * Changes the white list on the executor thread. The normalized number comes first, the number
 * reported to the callback last.
 */
public final class WhiteListTask implements Runnable {
    public final ContactService service;
    public final String normalizedNumber;
    public final WhiteListAction action;
    public final ResultCallback callback;
    public final String number;

    public WhiteListTask(ContactService service, String normalizedNumber, WhiteListAction action, ResultCallback callback, String number) {
        this.service = service;
        this.normalizedNumber = normalizedNumber;
        this.action = action;
        this.callback = callback;
        this.number = number;
    }

    @Override
    public void run() {
        ContactService.runUpdateWhiteListEntry(service, normalizedNumber, action, callback, number);
    }
}
