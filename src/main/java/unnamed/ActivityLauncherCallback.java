package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * Runs when a link could not be opened (no app handles it): tells the user so.
 */
public final class ActivityLauncherCallback implements Runnable {
    public final Activity activity;
    public final Uri uri;
    public final Fragment fragment;

    public ActivityLauncherCallback(Activity activity, Uri uri, Fragment fragment) {
        this.activity = activity;
        this.uri = uri;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.no_browser_error_message, Toast.LENGTH_LONG).show();
    }
}
