/*
 * Runs a LazyInitializer on the calling thread and hands its result, or any Throwable it throws,
 * to a CompleterFuture. Nothing happens if the shared flag is already set when run starts, and
 * both kind branches do the same work.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InvokeTask implements Runnable {
	public final int kind;
	public final LazyInitializer action;
	public final CompleterFuture callback;
	public final AtomicBoolean cancelled;

	public InvokeTask(AtomicBoolean atomicBoolean, CompleterFuture callback, LazyInitializer action, int kind) {
		this.kind = kind;
		this.cancelled = atomicBoolean;
		this.callback = callback;
		this.action = action;
	}

	@Override
	public final void run() {
		int i = this.kind;
		LazyInitializer action = this.action;
		CompleterFuture callback = this.callback;
		AtomicBoolean cancelled = this.cancelled;
		switch (i) {
			case 0:
				// The flag is read once before invoking, so setting it later does not stop an
				// invoke already running.
				if (!cancelled.get()) {
					try {
						callback.complete(action.invoke());
					} catch (Throwable e) {
						callback.fail(e);
					}
				}
				return;
		default:
				if (!cancelled.get()) {
					try {
						callback.complete(action.invoke());
					} catch (Throwable e) {
						callback.fail(e);
					}
				}
				return;
		}
	}
}
