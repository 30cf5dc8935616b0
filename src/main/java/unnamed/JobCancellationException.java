/*
 * A cancellation exception that links a message and an optional cause to a job handle.
 * fillInStackTrace installs an empty trace, so no instance carries stack frames. equals, hashCode
 * and toString substitute FallbackJob.INSTANCE for a null job. So two instances with the same
 * message and cause and null jobs are equal and hash alike.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Cancellation exception that carries the job it belongs to. It records no stack trace;
 * a missing job is compared and printed as {@link FallbackJob#INSTANCE}.
 */
public final class JobCancellationException extends CancellationException {
    public JobCancellationException(String message, Throwable cause, JobHandle job) {
        super(message);
        this.job = job;
        // A null cause is left unset rather than stored as null, so initCause can still be called
        // later.
        if (cause != null)
            initCause(cause);
    }

    @Override
    public final Throwable fillInStackTrace() {
        // This also runs from the Throwable constructor, so every instance ends up with an empty
        // trace.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JobCancellationException)) return false;
        JobCancellationException that = (JobCancellationException) other;
        return CommonUtils.areEqual(that.getMessage(), getMessage()) &&
                CommonUtils.areEqual(that.job == null ? FallbackJob.INSTANCE : that.job,
                        job == null ? FallbackJob.INSTANCE : job) &&
                CommonUtils.areEqual(that.getCause(), getCause());
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        int result = message.hashCode();
        Object jobOrFallback = job == null ? FallbackJob.INSTANCE : job;
        // Uses the same null-job substitution as equals, so equal instances hash alike.
        result = 31 * result + (jobOrFallback == null ? 0 : jobOrFallback.hashCode());
        Throwable cause = getCause();
        result = 31 * result + (cause == null ? 0 : cause.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + (job == null ? FallbackJob.INSTANCE : job);
    }

    /**
     * Transient, so a deserialized copy has a null job and compares as FallbackJob.INSTANCE.
     */
    public final transient JobHandle job;
}
