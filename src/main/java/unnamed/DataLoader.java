package unnamed;

import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao;

/**
 * What the detail page loads through: the number's data, its ratings and histogram, its calls.
 */
public final class DataLoader {
    public final NumberDataProvider numberDataProvider;
    public final ContactService contactService;
    public final CallLogDao callLogDao;

    public DataLoader(NumberDataProvider numberDataProvider, ContactService contactService, CallLogDao callLogDao) {
        this.numberDataProvider = numberDataProvider;
        this.contactService = contactService;
        this.callLogDao = callLogDao;
    }
}
