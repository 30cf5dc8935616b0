/*
 * Pairs a mutable int and a flag with a weak reference to a ResourceHolder, which the garbage
 * collector can clear.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRefHolder {

    public boolean marked;

    public final WeakReference<ResourceHolder> reference;

    public int value;

    public WeakRefHolder(int value, ResourceHolder resourceHolder) {
        this.reference = new WeakReference<>(resourceHolder);
        this.value = value;
    }
}
