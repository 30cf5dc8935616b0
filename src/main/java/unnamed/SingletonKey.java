/*
 * Key type whose instances are all equal to one another, with a class-based hash code that keeps
 * equals and hashCode consistent.
 */
package unnamed;

public final class SingletonKey extends BaseKey {

    public static final SingletonKey INSTANCE = new SingletonKey();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SingletonKey;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return SingletonKey.class.hashCode();
    }
}
