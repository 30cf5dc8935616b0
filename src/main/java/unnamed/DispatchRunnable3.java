/*
 * Wraps one deferred action in a Runnable. The id picks the action in run, and first and second
 * are its two arguments, cast there to the types that action needs. The actions show a load-error
 * dialog on a settings screen, refresh a contact icon, or send a tracking or call event through an
 * API. An IOException from either send is logged instead of rethrown.
 */
package unnamed;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.api.CallEvent;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.SimpleContactIcon;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.event.TrackingEvent;
import de.evlavo.cdand.util.ConnectivityUtil;

import java.io.IOException;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch in run. It is fixed at construction, so one instance always performs the
     * same action.
     */
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * No checks are made here. Pairing id with the right argument types is the caller's job; an id
     * without a case does nothing.
     */
    public DispatchRunnable3(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 2:
                PrivacySettingsLoadCallback loadCallback = (PrivacySettingsLoadCallback) this.first;
                OTResponse otResponse = (OTResponse) this.second;
                // The fragment comes from the callback's target field and must be a
                // SettingsFragment, or the cast throws.
                SettingsFragment settingsFragment = (SettingsFragment) loadCallback.target;
                int defaultArg = SettingsFragment.DEFAULT_ARG;
                // A fragment with no context gets no dialog at all.
                if (settingsFragment.getContext() != null) {
                    Context activity = settingsFragment.getContext();
                    // Response code 6 or a lost connection picks the no-internet message. Any
                    // other failure, including a null response while connected, gets the
                    // unexpected-error message.
                    if ((otResponse != null && otResponse.getResponseCode() == 6) || !ConnectivityUtil.isConnected(activity)) {
                        // Both branches pass false as the last argument, so the two dialogs differ
                        // only in their two string resources.
                        ErrorDialogFragment.show(settingsFragment, R.string.no_internet_connection, R.string.load_error_privacy_settings_hint, false);
                        return;
                    } else {
                        ErrorDialogFragment.show(settingsFragment, R.string.unexpected_error, R.string.load_error_unexpected_hint, false);
                        return;
                    }
                }
                return;
            case 5:
                SimpleContactIcon simpleContactIcon = (SimpleContactIcon) this.first;
                RemoteContact remoteContact = (RemoteContact) this.second;
                int defaultFlags = SimpleContactIcon.DEFAULT_FLAGS;
                // resetImage runs before applyBusinessType, so the business icon is the last write to the icon.
                simpleContactIcon.resetImage();
                simpleContactIcon.applyBusinessType(remoteContact);
                return;
            case 9:
                BillingClientHolder eventTracker = (BillingClientHolder) this.first;
                TrackingEvent trackingEvent = (TrackingEvent) this.second;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // A failure in trackEvent is logged through AppLogger.d and swallowed, so the
                    // thread running this task never sees the exception.
                    eventTracker.api.trackEvent(trackingEvent);
                    return;
                } catch (IOException e) {
                    AppLogger.d(e);
                    return;
                }
            case 10:
                BillingClientHolder callTracker = (BillingClientHolder) this.first;
                CallEvent callEvent = (CallEvent) this.second;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Same handling as the tracking case, but for a call event sent through
                    // trackCallEvent.
                    callTracker.api.trackCallEvent(callEvent);
                    return;
                } catch (IOException e) {
                    AppLogger.d(e);
                    return;
                }
        }
    }
}
