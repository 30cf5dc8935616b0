package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for the consent SDK's "OTConsentUpdated" broadcast, registered by ConsentManager (kind 3):
 * the changed consent is applied again.
 */
public final class ConsentReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ConsentReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ConsentManager) target).applyGoogleConsent(context);
    }
}
