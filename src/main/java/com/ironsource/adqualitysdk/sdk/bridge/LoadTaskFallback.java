/*
 * Reloads through the worker's load task, using the worker's config and source and passing false
 * as the final argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class LoadTaskFallback extends SafeRunnable {
	private com.ironsource.adqualitysdk.sdk.bridge.LoadTaskWorker worker;

	public LoadTaskFallback(com.ironsource.adqualitysdk.sdk.bridge.LoadTaskWorker worker) {
		super();
		this.worker = worker;
		return;
	}

	@Override
	public void execute() {
		this.worker.loadTask.load(this.worker.config, this.worker.source, false);
		return;
	}
}
