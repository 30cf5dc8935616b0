// Part of the Play Billing stand-in (not in the library): the purchases the stand-in store owns. Empty
// unless a test adds one; nothing in the app calls addOwned.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StubBillingStore {
    private static final List<String> types = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    private StubBillingStore() {
    }

    /** For tests: the store owns this purchase of the product type ("inapp" or "subs"). */
    public static synchronized void addOwned(String productType, Purchase purchase) {
        types.add(productType);
        purchases.add(purchase);
    }

    public static synchronized void clear() {
        types.clear();
        purchases.clear();
    }

    static synchronized List<Purchase> owned(String productType) {
        ArrayList<Purchase> list = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            if (types.get(i).equals(productType)) {
                list.add(purchases.get(i));
            }
        }
        return list;
    }

    static synchronized void acknowledge(String token) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.getPurchaseToken().equals(token)) {
                try {
                    purchases.set(i, new Purchase(new org.json.JSONObject(purchase.getOriginalJson())
                            .put("acknowledged", true).toString(), purchase.getSignature()));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
