/*
 * Runnable whose taskId selects one step of sending a report for a DialogController. Id 0 posts
 * the report on the calling thread, then posts follow-up DialogTasks to the main looper. On
 * success they dismiss the dialog; on failure they show the error text. In either case they hide
 * the progress indicator. Ids 1 to 4 touch views and are posted through a main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;

public final class DialogTask implements Runnable {
   public final int taskId;
   public final DialogController dialogOwner;

   public DialogTask(DialogController dialogController, int i) {
      super();
      this.taskId = i;
      this.dialogOwner = dialogController;
   }

   @Override
   public final void run() {
      int i = this.taskId;
      DialogController owner = this.dialogOwner;
      switch (i) {
         case 0:
            {
               // Posts the report, then updates the UI on the main thread.
               try {
                  owner.reportService.postReport(owner.report);
                  DialogTask task = new DialogTask(owner, 1);
                  new Handler(Looper.getMainLooper()).post(task);
               } catch (IOException e) {
                  AppLogger.logError(e);
                  DialogTask task = new DialogTask(owner, 2);
                  new Handler(Looper.getMainLooper()).post(task);
                  DialogTask task1 = new DialogTask(owner, 3);
                  new Handler(Looper.getMainLooper()).post(task1);
               }
               // Posted after both branches, so progress is hidden whether or not the report went
               // through. On failure showProgress(false) runs twice, from id 3 and then id 4,
               // because main-looper posts run in the order they were posted.
               DialogTask task = new DialogTask(owner, 4);
               new Handler(Looper.getMainLooper()).post(task);
               return;
            }
         case 1:
            {
               ReportDialogHost dialog = owner.dialog;
               if (dialog != null) {
                  ((ReportDialog) dialog).dismiss();
               }
               return;
            }
         case 2:
            ((TextView) owner.views.errorText).setVisibility(0);
            return;
         case 3:
            owner.showProgress(false);
            return;
         default:
            owner.showProgress(false);
            return;
      }
   }
}
