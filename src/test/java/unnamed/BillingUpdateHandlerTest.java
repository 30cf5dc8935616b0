/*
 * Runs purchase refreshes through the app's own BillingController and preferences, both taken from
 * the generated singleton component, against StubBillingStore. The test first seeds a block-list
 * fragment and a white-listed number. It then makes the store own an unacknowledged yearly
 * subscription and refreshes. Finally it empties the store and refreshes again, which must drop
 * pro and clear both lists. The store is static, so it is cleared after the test to keep the
 * purchase from reaching later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.StubBillingStore;
import com.evlavo.kontaktkarte.dialer.DialerApplication;
import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.DbTestUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J15: the owned purchases the store answers set the entitlements; an unacknowledged purchase is
 * acknowledged; without a pro product the block-list fragments and the white list are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingUpdateHandlerTest {

    @After
    public void tearDown() {
        StubBillingStore.clear();
    }

    @Test
    public void ownedSubscriptionGrantsProAndLosingItClearsTheLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The component's providers supply the instances the app itself uses, so the controller
        // writes the same preferences the assertions read.
        SingletonComponentImpl component = (SingletonComponentImpl) ((DialerApplication) app).generatedComponent();
        BillingController controller = component.billingControllerProvider.get();
        BlockFilterPreferences prefs = component.blockFilterPreferencesProvider.get();
        AppDatabase db = AppDatabase.getDatabase(app);
        DbTestUtil.bg(() -> {
            db.blockListDao().insertPhoneNumberFragment("+4930*");
            db.whiteListDao().insertPhoneNumber("+49301110001");
            return null;
        });

        // Only a test makes the stand-in store own something: a new yearly subscription.
        String yearly = ProductCatalog.products.values().stream()
                .filter(p -> p.trackingKey == PaymentType.PAYMENT_PRO_ANNUAL).findFirst().get().productId;
        // The purchase is stored with acknowledged false, so the refresh has to acknowledge it,
        // which the query below verifies.
        StubBillingStore.addOwned("subs", new Purchase("{\"productId\":\"" + yearly + "\",\"purchaseToken\":\"t1\","
                + "\"autoRenewing\":true,\"acknowledged\":false}", "sig"));
        controller.refreshPurchases(app);
        assertTrue(prefs.hasProFeatures());
        // A yearly subscription grants pro features but not ad-free.
        assertFalse(prefs.isAdFree());
        List<Purchase> owned = new ArrayList<>();
        // The store is queried directly through the handler's client. The assertion right after
        // relies on the callback having filled owned before queryPurchasesAsync returns.
        controller.handler.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                (result, list) -> owned.addAll(list));
        assertTrue(owned.get(0).isAcknowledged());

        StubBillingStore.clear();
        controller.refreshPurchases(app);
        assertFalse(prefs.hasProFeatures());
        // The lists are cleared in the background, so the test polls up to 100 times, 20 ms apart.
        // Starting at 1 forces at least one query, and +4930999 stays blocked as long as the
        // fragment +4930* remains.
        int blocked = 1;
        for (int i = 0; i < 100 && blocked != 0; i++) {
            Thread.sleep(20);
            blocked = DbTestUtil.bg(() -> (Integer) db.blockListDao().isPhoneNumberFragmentBlocked("+4930999").blockingGet());
        }
        assertEquals(0, blocked);
        // Losing pro also empties the white list.
        assertFalse(DbTestUtil.bg(() -> db.whiteListDao().isPhoneNumberWhiteListed("+49301110001").blockingGet()));
    }
}
