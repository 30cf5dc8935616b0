package unnamed;

import com.evlavo.kontaktkarte.dialer.model.billing.DisplayInfo;

/**
 * One entry of ProductCatalog. grantsPro is false only for the ad-free product; listed tells
 * whether the product is shown in the shop's product list; replacedBy names the catalog entry
 * that supersedes this one, or null.
 */
public final class ProductDefinition {
    public final String productId;
    public final String productType;
    public final boolean grantsPro;
    public final int code;
    public final PaymentType trackingKey;
    public final DisplayInfo displayInfo;
    public final boolean listed;
    public final String replacedBy;

    public ProductDefinition(String productId, String productType, boolean grantsPro, int code,
            PaymentType trackingKey, DisplayInfo displayInfo, boolean listed, String replacedBy) {
        this.productId = productId;
        this.productType = productType;
        this.grantsPro = grantsPro;
        this.code = code;
        this.trackingKey = trackingKey;
        this.displayInfo = displayInfo;
        this.listed = listed;
        this.replacedBy = replacedBy;
    }
}
