package unnamed;

/**
 * Analytics key of each product in the catalog; its label is reported with a suffix such as
 * "_Started".
 */
public enum PaymentType {
    PAYMENT_PRO("PaymentPro"),
    PAYMENT_PRO_MONTHLY("PaymentProMonthly"),
    PAYMENT_PRO_QUARTERLY("PaymentProQuarterly"),
    PAYMENT_PRO_ANNUAL("PaymentProAnnual"),
    PAYMENT_PRO_LONG_LIFE("PaymentProLongLife"),
    PAYMENT_NO_ADS("PaymentNoAds");

    public final String label;

    PaymentType(String label) {
        this.label = label;
    }
}
