package unnamed;

/**
 * One card of the detail page: its type (ordinal + 1) and payload.
 */
public final class DetailItem {
    public final int type;
    public final Object payload;

    public DetailItem(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
