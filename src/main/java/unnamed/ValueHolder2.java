/*
 * Immutable serializable holder of a fixed value; toString uses String.valueOf, so null prints as
 * "null".
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder2 implements ValueSource, Serializable {

    public final Object value;

    public ValueHolder2(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
