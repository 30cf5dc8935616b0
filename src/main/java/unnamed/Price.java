package unnamed;

/**
 * A product price: currency code and amount in micros, as the billing library gives them.
 */
public final class Price {
    public final Object currency;
    public final long amount;

    public Price(Object currency, long amount) {
        this.currency = currency;
        this.amount = amount;
    }
}
