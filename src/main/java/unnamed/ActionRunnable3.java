/*
 * Runnable that calls one of four static methods on a stored ActionTarget, picked by the action id
 * given at construction, so one class can stand for several distinct tasks.
 */
package unnamed;

public final class ActionRunnable3 implements Runnable {
   public final int actionId;
   public final ActionTarget target;

   public ActionRunnable3(ActionTarget target, int id) {
      super();
      this.actionId = id;
      this.target = target;
   }

   @Override
   public final void run() {
      int i = this.actionId;
      ActionTarget target = this.target;
      // Ids 0, 1 and 2 select execute, refresh and update; any other id, including a negative one,
      // falls through to complete.
      switch (i) {
         case 0:
            ActionScheduler.execute(target);
            return;
         case 1:
            ActionTarget.refresh(target);
            return;
         case 2:
            ActionTarget.update(target);
            return;
         default:
            ActionTarget.complete(target);
            return;
      }
   }
}
