package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lansano.otpublishers.headless.Public.Response.OTResponse;

/**
 * Told when the consent SDK that SettingsFragment.openPrivacySettings started has loaded: on success
 * the preference centre is shown (DispatchRunnable4 kind 18), on failure an error dialog
 * (DispatchRunnable3 kind 2). The app's part of the merged ProviderHolder, whose other parts are
 * library internals that stay out of the build.
 */
public final class PrivacySettingsLoadCallback implements ConsentResponseListener {
    public final Object target;

    public PrivacySettingsLoadCallback(SettingsFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onSuccess(OTResponse otResponse) {
        // The preference centre is shown on the main thread.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable4(this, 18));
    }

    public void onFailure(OTResponse otResponse) {
        // The response is handled on the main thread, whatever thread called back.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable3(2, this, otResponse));
    }
}
