/*
 * Bridges a completer's future and a separate pending future: complete and completeExceptionally
 * push a value or failure into the completer's future, and finalize settles whatever is still open
 * when the object is collected.
 */
package unnamed;

public final class CompleterFuture {
  public Object tag;

  public CompleterHolder completer;

  public boolean done;

  public ThrowingErrorHandler pendingFuture;

  public CompleterFuture() {}

  public final void complete(Object obj) {
    this.done = true;
    CompleterHolder completerHolder = this.completer;
    // done is set even when there is no completer, so finalize later skips the pending future;
    // references are dropped only when setValue accepts the value.
    if (completerHolder != null && completerHolder.future.setValue(obj)) {
      this.tag = null;
      this.completer = null;
      this.pendingFuture = null;
    }
  }

  public final void completeExceptionally(Throwable th) {
    this.done = true;
    CompleterHolder completerHolder = this.completer;
    if (completerHolder != null && completerHolder.future.setException(th)) {
      this.tag = null;
      this.completer = null;
      this.pendingFuture = null;
    }
  }

  /**
   * Fails an unfinished completer future with a message naming the tag, and resolves the pending
   * future with null if neither completion method ran.
   */
  @Override
  public final void finalize() {
    CompleterHolder completerHolder = this.completer;
    if (completerHolder != null) {
      ResultFuture resultFuture = completerHolder.future;
      if (!resultFuture.isDone()) {
        resultFuture.setException(new ExceptionWrapper("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag, 2));
      }
    }
    if (!this.done) {
      ResultFuture pending = this.pendingFuture;
      if (pending != null) {
        pending.setValue(null);
      }
    }
  }
}
