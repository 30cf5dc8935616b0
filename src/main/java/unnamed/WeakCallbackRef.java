/*
 * Weakly references an active resource, registered with a reference queue, while keeping its key
 * and its cacheable flag so both stay readable after the resource is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakCallbackRef extends WeakReference<ActiveResource> {
	public final ResourceKey owner;
	public final boolean strong;
	public Resource pending;

	public WeakCallbackRef(ResourceKey owner, ActiveResource acquired, ReferenceQueue<ActiveResource> referenceQueue) {
		super(acquired, referenceQueue);
		ViewFinder.checkNotNull(owner, "Argument must not be null");
		this.owner = owner;
		this.strong = acquired.cacheable;
		this.pending = null;
	}
}
