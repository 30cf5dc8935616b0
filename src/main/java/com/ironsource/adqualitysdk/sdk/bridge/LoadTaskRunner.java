/*
 * Starts the task's handler when the config source is not enabled, resumes it when enabled but
 * unfinished, and otherwise does nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class LoadTaskRunner extends SafeRunnable {
	private com.ironsource.adqualitysdk.sdk.bridge.LoadTask loadTask;

	public LoadTaskRunner(com.ironsource.adqualitysdk.sdk.bridge.LoadTask loadTask) {
		super();
		this.loadTask = loadTask;
		return;
	}

	@Override
	public void execute() {
		if(!this.loadTask.getConfig().getSource().isEnabled()) {
			LoadTask.getHandler(this.loadTask).start();
		}
		else if(!this.loadTask.isCompleted()) {
			LoadTask.getHandler(this.loadTask).resume();
		}

		return;
	}
}
