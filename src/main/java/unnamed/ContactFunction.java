package unnamed;

import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao;

import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.mapper.RemoteContactMapper;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Rx function or consumer for ContactService, picked by kind. 13 attaches a phone number list to
 * the contact, 14 (consumer) removes a local contact, 15 maps a ContactAO to a RemoteContact,
 * 16 loads a favourite's phone numbers.
 */
public final class ContactFunction implements Function, Consumer {
    public final Object target;
    public final int kind;

    public ContactFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 13:
                return ContactService.attachPhoneNumbers((LocalContact) target, (List) input);
            case 15:
                return ((RemoteContactMapper) target).map((ContactAO) input);
            default:
                return ContactService.runGetFavorites((ContactService) target, (LocalContact) input);
        }
    }

    @Override
    public void accept(Object contact) {
        ((ExtendedLocalContactDao) target).removeContact((LocalContact) contact);
    }
}
