/*
 * Robolectric test that opens the shop screen against a local backend server and checks that the
 * first record the server stores under "events" is the LOADED tracking event. setUp starts the
 * server on its default port and seeds preferences (tour finished, terms id 1, a user id) before
 * each test, and tearDown stops the server so the port is free for the next test. The test polls
 * until an event arrives. It then compares the event's journey id with the activity's own
 * analytics session, and its displayed products with the catalog's annual pro product.
 */
package com.evlavo.kontaktkarte.dialer.controller.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.PaymentType;
import unnamed.ProductCatalog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.BlockFilterPreferences;

/**
 * J24: opening the shop sends its "loaded" tracking event, with the shop visit's journey and the
 * product shown, to the backend (POST event), which stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        BlockFilterPreferences prefs = new BlockFilterPreferences(RuntimeEnvironment.getApplication());
        prefs.putBooleanPref("tourFinished", true);
        prefs.putIntPref(1, "agreedTermsId");
        prefs.putStringPref("userId", "user-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadedEventOfTheVisitReachesTheBackend() throws Exception {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Polls up to 250 times with 20 ms sleeps, about five seconds, and stops as soon as the
        // server holds any event; idling the main looper runs callbacks posted to the main thread
        // between waits.
        for (int i = 0; i < 250 && server.records("events").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here with a clear assertion rather than with an index error at get(0) when nothing
        // arrived.
        assertFalse(server.records("events").isEmpty());
        Map<String, Object> event = (Map<String, Object>) server.records("events").get(0);
        assertEquals("LOADED", event.get("action"));
        Map<String, Object> data = (Map<String, Object>) event.get("data");
        assertEquals(activity.billingAnalytics.session.journeyId, data.get("journeyId"));
        // The expected id is looked up in the catalog by tracking key, so the test follows catalog
        // changes; get() throws if no annual pro product exists.
        String yearly = ProductCatalog.products.values().stream()
                .filter(p -> p.trackingKey == PaymentType.PAYMENT_PRO_ANNUAL).findFirst().get().productId;
        // The list must hold exactly one product, the annual one.
        assertEquals(List.of(yearly), ((Map<String, Object>) data.get("cdand")).get("productsDisplayed"));
    }
}
