/*
 * Runs one of three user-facing actions picked by the int code given at construction. Codes 1 and
 * 3 each show a toast with a different message. Code 2 opens a store listing URL with a VIEW
 * intent through IntentLauncher. Any other code does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evlavo.kontaktkarte.dialer.R;

public final class ActionRunnable2 implements Runnable {
    public final int action;
    public final Context context;

    public ActionRunnable2(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        int action = this.action;
        Context context = this.context;
        switch (action) {
            case 1:
                Toast.makeText(context, R.string.operation_not_supported, 1).show();
                break;
            case 2:
                Uri parse = Uri.parse("http://play.google.com/store/apps/details?id=com.evlavo.kontaktkarte.dialer");
                // IntentLauncher receives a code-1 instance of this class, which shows the
                // not-supported toast when it is run.
                Runnable failureHandler = new ActionRunnable2(context, 1);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.setFlags(268435456);
                IntentLauncher.launch(intent, context, failureHandler);
                break;
            case 3:
                Toast.makeText(context, R.string.no_contact_app_error_message, 1).show();
                break;
        }
    }
}
