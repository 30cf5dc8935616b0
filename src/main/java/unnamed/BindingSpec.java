package unnamed;

/**
 * What asked for the shop: kind 5 is a settings switch, named by its preference key.
 */
public final class BindingSpec {
    public final int kind;
    public String key;

    public BindingSpec(int kind) {
        this.kind = kind;
    }
}
