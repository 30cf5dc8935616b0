package unnamed;

import android.telecom.Call;

import com.evlavo.kontaktkarte.dialer.controller.CallBlockService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import de.evlavo.cdand.model.RemoteContact;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Answer of the spam-directory lookup during call screening. Kind 1 receives the contact and
 * blocks the call when the directory marks it as spam; kind 2 receives the error (also the
 * timeout) and lets the call through.
 */
public final class SpamCallAction implements Consumer {
    public final CallBlockService service;
    public final NumberData data;
    public final Call.Details details;
    public final int kind;

    public SpamCallAction(CallBlockService service, NumberData data, Call.Details details, int kind) {
        this.service = service;
        this.data = data;
        this.details = details;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                RemoteContact contact = (RemoteContact) value;
                if (contact.isSpam()) {
                    data.setRemoteContact(contact);
                    service.blockCall(data, details);
                } else {
                    service.allowCall(details);
                }
                return;
            default:
                service.allowCall(details);
                return;
        }
    }
}
