/*
 * Stateless value type: a static block calls AudioUtil.toKey for 0 through 3 when the class loads,
 * every instance equals every other, and all share one fixed hash code, consistent with equals.
 */
package unnamed;

public final class SpanConstants {
    static {
        AudioUtil.toKey(0);
        AudioUtil.toKey(1);
        AudioUtil.toKey(2);
        AudioUtil.toKey(3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpanConstants)) {
            return false;
        }
        int apiLevel = AudioUtil.apiLevel;
        // There is no state, so any two instances are equal.
        return true;
    }

    @Override
    public int hashCode() {
        return ((16337 + 0) * 31 + 0) * 31;
    }
}
