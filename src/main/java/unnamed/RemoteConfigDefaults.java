package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evlavo.kontaktkarte.dialer.R;

/**
 * Sets the fetch interval, loads default values from R.xml.remote_config, and fetches and
 * activates remote values.
 */
public final class RemoteConfigDefaults {
    public final FirebaseRemoteConfig remoteConfig;
    public final ErrorSink errorSink;


    public RemoteConfigDefaults(final ErrorSink errorSink) {
        this.errorSink = errorSink;
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // 12 * 60 * 60 = 43200 seconds, the same as the fallback used in fetchConfig.
        final long cacheTimeoutInSeconds = 12 * 60 * 60; // 12 hours
        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheTimeoutInSeconds)
                .build();
        // The settings are applied asynchronously on the config executor; the constructor does not
        // wait.
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults come from R.xml.remote_config; a parse error keeps the entries already read.
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
    }

    /**
     * Fetches the remote config values from Firebase and activates them. Failures are passed to
     * the error sink.
     */
    public final Task fetchConfig() {
        // Activation runs only after a successful fetch. A failure in any step reaches the error
        // sink.
        return remoteConfig.fetchAndActivate()
                .addOnFailureListener(errorSink);
    }
}
