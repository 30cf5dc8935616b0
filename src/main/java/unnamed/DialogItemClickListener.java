/*
 * Passes a list item click to the dialog's click listener with the clicked position, then
 * dismisses the dialog unless the list is single-choice.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams controller;
    public final DialogController dialog;

    public DialogItemClickListener(DialogParams params, DialogController dialogController) {
        this.controller = params;
        this.dialog = dialogController;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DialogParams params = this.controller;
        DialogInterface.OnClickListener listener = params.onClickListener;
        // The onClickListener must be set, or this call throws NullPointerException.
        listener.onClick(this.dialog.dialogInterface, position);
        // Single-choice lists leave the dialog open after a tap; every other list closes it after
        // the listener has run.
        if (params.singleChoice) {
            return;
        }
        this.dialog.dialogInterface.dismiss();
    }
}
