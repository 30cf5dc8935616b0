/*
 * Builds sample NumberData for the number in the tour_call_number string from bundled raw JSON
 * resources. The provider first creates the base data; then a remote contact is parsed from one of
 * two resources, mapped and attached. Last, number info is parsed from a third resource and
 * attached.
 */
package unnamed;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.NumberInfo;

import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.mapper.RemoteContactMapper;
import de.evlavo.cdand.util.GsonFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public final class TourNumberDataFactory {
    public final NumberDataProvider dataProvider;
    public final Gson gson = GsonFactory.get();
    public final RemoteContactMapper mapper = new RemoteContactMapper();

    public TourNumberDataFactory(NumberDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public final NumberData buildNumberData(Context hostContext, boolean spam) {
        String tourPhoneNumber = hostContext.getString(R.string.tour_call_number);
        NumberData numberData = dataProvider.createNumberData(tourPhoneNumber);

        // spam picks the spam version of the contact resource; the number info resource is the
        // same in both cases.
        int resourceId = (spam) ? R.raw.tour_remotecontact_spam : R.raw.tour_remotecontact;
        InputStreamReader contactInputReader = new InputStreamReader(hostContext.getResources().openRawResource(resourceId));
        ContactAO contactAO;
        // The reader is closed in finally, so a parse failure still releases the resource stream
        // while its exception propagates.
        try {
            contactAO = (ContactAO) gson.fromJson(contactInputReader, TypeToken.get(ContactAO.class));
        } finally {
            closeQuietly(contactInputReader);
        }
        // The parsed contact goes through RemoteContactMapper before it is attached, so the data
        // holds the mapped form rather than the raw ContactAO.
        numberData.setRemoteContact(mapper.map(contactAO));

        InputStreamReader infoInputReader = new InputStreamReader(hostContext.getResources().openRawResource(R.raw.number_info));
        NumberInfo numberInfo;
        try {
            numberInfo = (NumberInfo) gson.fromJson(infoInputReader, TypeToken.get(NumberInfo.class));
        } finally {
            closeQuietly(infoInputReader);
        }
        numberData.setNumberInfo(numberInfo);

        return numberData;
    }

    /**
     * Drops any IOException from close so it cannot replace a parse exception or the result; other
     * exceptions still propagate.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
