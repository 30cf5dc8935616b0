package unnamed;

/**
 * A product's payment step for analytics: the product's label with a suffix such as "_Started",
 * under the given key (1 = event).
 */
public final class EventSuffixParam implements EventParam {
    public final PaymentType paymentType;
    public final String suffix;
    public final int key;

    public EventSuffixParam(PaymentType paymentType, String suffix, int key) {
        this.paymentType = paymentType;
        this.suffix = suffix;
        this.key = key;
    }

    @Override
    public int getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return paymentType.label + suffix;
    }
}
