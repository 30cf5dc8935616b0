/*
 * Static helpers that produce the data the shop reports. One builds an event tagged with a shop
 * action and the session's journey and requestor, one builds the price section of a selection, and
 * one names a billing response code. None of them keep state.
 */
package unnamed;

/**
 * Builds the shop's tracking events: one builder per kind of shop event, the price section of a
 * product, and a readable name for a billing response code.
 */
public final class ProductFactory {

    /**
     * Kinds: 1 close, 2 load failed, 3 payment info, 4 loaded, 6 purchase result, 7 purchase started.
     */
    public static TrackingEventBuilder eventBuilder(BillingState session, int kind) {
        TrackingEventBuilder builder = new TrackingEventBuilder("SHOP");
        switch (kind) {
            case 1: builder.action = "CLOSE"; break;
            case 2: builder.action = "LOAD_FAILED"; break;
            case 3: builder.action = "PAYMENT_INFO"; break;
            case 4: builder.action = "LOADED"; break;
            case 6: builder.action = "PURCHASE_RESULT"; break;
            case 7: builder.action = "PURCHASE_STARTED"; break;
            // Kind 5 and any other unlisted number map to UNKNOWN rather than failing.
            default: builder.action = "UNKNOWN"; break;
        }
        builder.appName = "shop";
        builder.revision = 1;
        // With no session, journeyId and label stay as the builder left them; a session without a
        // requestor sets a null label.
        if (session != null) {
            builder.journeyId = session.journeyId;
            builder.label = session.requestor != null ? session.requestor.key : null;
        }
        return builder;
    }

    public static EventProperties priceData(ProductSelection selection, FontProvider activeProduct) {
        EventProperties price = new EventProperties();
        // The currency is held as an Object, so String.valueOf turns a null currency into "null"
        // rather than throwing.
        price.putString("currency", String.valueOf(selection.price.currency));
        // Micros are millionths of the currency unit, for example 4990000 for 4.99.
        price.putNumber(selection.price.amount, "amountMicros");
        price.putString("formatted", selection.formattedPrice);
        return price;
    }

    public static String failureReason(int responseCode) {
        switch (responseCode) {
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            case 12: return "NETWORK_ERROR";
            // Codes without a name, such as 9, come out as "UNKNOWN_9".
            default: return "UNKNOWN_" + responseCode;
        }
    }
}
