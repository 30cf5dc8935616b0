/*
 * Static catalog of purchasable products keyed by product id, with helpers that filter it for
 * billing queries and answer lookups. Four entries have type "subs" and two "inapp", and each key
 * equals the id passed as the definition's first argument. buildProductParams turns matching
 * entries into QueryProductDetailsParams products, and getSubscriptionIds, isSubscription and
 * isRenewable read the same map.
 */
package unnamed;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.billing.DisplayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class ProductCatalog
{
    /**
     * Filled once in the static block below; every helper here reads this one map.
     */
    public static final HashMap<String, ProductDefinition> products;
    
    static {
        (products = new HashMap<String, ProductDefinition>()).put("clever_dialer_pro_annual", new ProductDefinition("clever_dialer_pro_annual", "subs", true, 3, PaymentType.PAYMENT_PRO_ANNUAL, DisplayInfo.createBuilder().withNameResId(R.string.shop_item_name_yearly).withIconResId(R.drawable.ic_cl_rect_annual_subscription).withDurationDescriptionResId(R.string.shop_item_duration_yearly).withRanking(1).build(), false, null));
        ProductCatalog.products.put("clever_dialer_pro", new ProductDefinition("clever_dialer_pro", "subs", true, 1, PaymentType.PAYMENT_PRO, DisplayInfo.createBuilder().withNameResId(R.string.shop_item_name_monthly).withIconResId(R.drawable.ic_cl_rect_monthly_subscription).withDurationDescriptionResId(R.string.shop_item_duration_monthly).withRanking(2).build(), true, null));
        // The only entry whose last argument is not null; it names another catalog key, and the
        // other five pass null.
        ProductCatalog.products.put("clever_dialer_pro_monthly", new ProductDefinition("clever_dialer_pro_monthly", "subs", true, 1, PaymentType.PAYMENT_PRO_MONTHLY, DisplayInfo.createBuilder().withNameResId(R.string.shop_item_name_monthly).withIconResId(R.drawable.ic_cl_rect_monthly_subscription).withDurationDescriptionResId(R.string.shop_item_duration_monthly).withRanking(3).build(), false, "clever_dialer_pro"));
        ProductCatalog.products.put("clever_dialer_pro_quarter", new ProductDefinition("clever_dialer_pro_quarter", "subs", true, 2, PaymentType.PAYMENT_PRO_QUARTERLY, DisplayInfo.createBuilder().withNameResId(R.string.shop_item_name_quarterly).withIconResId(R.drawable.ic_cl_rect_quarterly_subscription).withDurationDescriptionResId(R.string.shop_item_duration_quarterly).withRanking(4).build(), true, null));
        ProductCatalog.products.put("clever_dialer_pro_longlife", new ProductDefinition("clever_dialer_pro_longlife", "inapp", true, 4, PaymentType.PAYMENT_PRO_LONG_LIFE, DisplayInfo.createBuilder().withNameResId(R.string.shop_item_name_long_life).withIconResId(R.drawable.ic_cl_rect_longlife).withDurationDescriptionResId(R.string.shop_item_info_one_time).withRanking(5).build(), true, null));
        // The only definition with false as its third argument.
        ProductCatalog.products.put("clever_dialer_ad_free", new ProductDefinition("clever_dialer_ad_free", "inapp", false, 5, PaymentType.PAYMENT_NO_ADS, DisplayInfo.createBuilder().withNameResId(R.string.shop_item_name_ad_free).withIconResId(R.drawable.ic_cl_rect_ads_free).withDurationDescriptionResId(R.string.shop_item_info_one_time).withRanking(6).build(), true, null));

    }

    public static ArrayList<QueryProductDetailsParams.Product> buildProductParams(KeyPrefixer qualifier) {
        final ArrayList<QueryProductDetailsParams.Product> list = new ArrayList<QueryProductDetailsParams.Product>();
        // HashMap iteration order is unspecified, so the returned list has no fixed order and does
        // not follow the ranking values.
        for (final Map.Entry<String, ProductDefinition> entry : ProductCatalog.products.entrySet()) {
            // Matching compares each product type with qualifier.prefix, so a prefix of "subs"
            // selects four entries and "inapp" selects two.
            if (entry.getValue().productType.equals(qualifier.prefix)) {
                list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(entry.getValue().productId).setProductType(entry.getValue().productType).build());
            }
        }
        return list;
    }
    
    public static ArrayList<String> getSubscriptionIds() {
        final ArrayList<String> list = new ArrayList<String>();
        for (final Map.Entry<String, ProductDefinition> entry : ProductCatalog.products.entrySet()) {
            if (entry.getValue().productType.equals("subs")) {
                // Collects keys, which here are the same as the product ids.
                list.add(entry.getKey());
            }
        }
        return list;
    }
    
    /**
     * True for a catalog product of type "subs".
     */
    public static boolean isSubscription(final String key) {
        // containsKey runs first, so an unknown key returns false instead of dereferencing a null
        // definition.
        return ProductCatalog.products.containsKey(key) && ProductCatalog.products.get(key).productType.equals("subs");
    }

    public static boolean isRenewable(final String key) {
        if (ProductCatalog.products.containsKey(key)) {
            // Returns the definition's grantsPro flag for a known id.
            return ProductCatalog.products.get(key).grantsPro;
        }
        // An unknown id is logged as an IllegalArgumentException rather than thrown, and the
        // method then answers false.
        AppLogger.logError(new IllegalArgumentException(StringUtils3.concat("Unknown productId used = ", key)));
        return false;
    }
}
