package unnamed;

import java.io.Serializable;

/**
 * The shop's requestor (intent extra "extraRequestor"): the kind of screen and the key of the
 * element that opened the shop.
 */
public final class PreferenceBinding implements Serializable {
    public final int kind;
    public final String key;

    public PreferenceBinding(BindingSpec spec) {
        this.kind = spec.kind;
        this.key = spec.key;
    }
}
