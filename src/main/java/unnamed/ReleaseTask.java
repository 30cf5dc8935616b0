/*
 * Runs one deferred step for a resource request against its owning job: kind 0 reports failure
 * through onFailed, and any other kind hands over the job's value through onReady. Both paths
 * check the request's guard and lock the request's lock, then the job. They act only if the job's
 * task list still holds an entry for this request with the direct executor, and they call release
 * on the job at the end either way.
 */
package unnamed;

public final class ReleaseTask implements Runnable {

    public final int kind;
    public final ResourceRequest request;
    public final ResourceJob owner;

    public ReleaseTask(ResourceJob job, ResourceRequest resourceRequest, int kind) {
        this.kind = kind;
        this.owner = job;
        this.request = resourceRequest;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                this.request.guard.check();

                // Locks are taken request first, then job, in both branches.
                synchronized(this.request.lock) {
                    synchronized(this.owner) {
                        TaskList tasks = this.owner.tasks;

                        // Because of this check, a request removed from the job before this task
                        // runs gets no callback.
                        if (tasks.entries.contains(new TaskEntry(this.request, ExecutorHolder.direct))) {
                            ResourceJob taskOwner = this.owner;
                            ResourceRequest taskRequest = this.request;

                            taskOwner.getClass();

                            try {
                                taskRequest.onFailed(taskOwner.state, 5);
                            } catch (Throwable e) {
                                // A failure inside the callback is rethrown wrapped in
                                // CallbackException.
                                throw new CallbackException(e);
                            }
                        }

                        this.owner.release();
                    }
                }
                break;
            default:
                this.request.guard.check();

                synchronized(this.request.lock) {
                    synchronized(this.owner) {
                        TaskList tasks = this.owner.tasks;

                        if (tasks.entries.contains(new TaskEntry(this.request, ExecutorHolder.direct))) {
                            // The value is acquired before onReady receives it, and the request is
                            // then registered with the job.
                            this.owner.value.acquire();

                            ResourceJob taskOwner = this.owner;
                            ResourceRequest taskRequest = this.request;

                            taskOwner.getClass();

                            try {
                                taskRequest.onReady(taskOwner.value, taskOwner.argument);
                            } catch (Throwable e) {
                                throw new CallbackException(e);
                            }

                            this.owner.register(this.request);
                        }

                        this.owner.release();
                    }
                }
        }
    }
}
