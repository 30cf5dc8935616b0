package unnamed;

/**
 * An analytics parameter with any value under a given key (e.g. 12 = provider, 6 = local contact).
 */
public final class ValueParam implements EventParam {
    public final Object value;
    public final int key;

    public ValueParam(Object value, int key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public int getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return String.valueOf(value);
    }
}
