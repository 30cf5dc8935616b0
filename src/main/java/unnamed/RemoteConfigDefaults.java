package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evlavo.kontaktkarte.dialer.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Sets the fetch interval, loads default values from R.xml.remote_config, and fetches and
 * activates remote values.
 */
public final class RemoteConfigDefaults {
    public final RemoteConfigClient remoteConfig;
    public final ErrorSink errorSink;


    public RemoteConfigDefaults(final ErrorSink errorSink) {
        this.errorSink = errorSink;
        remoteConfig = ((RemoteConfigComponent) AppRegistry.getInstance().getComponent(RemoteConfigComponent.class))
                .getDefault();

        // 12 * 60 * 60 = 43200 seconds, the same as the fallback used in fetchConfig.
        final long cacheTimeoutInSeconds = 12 * 60 * 60; // 12 hours
        final RemoteConfigSettings configSettings = new RemoteConfigSettings(0);
        configSettings.minimumFetchInterval = cacheTimeoutInSeconds;

        if (cacheTimeoutInSeconds < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to" +
                    " be a non-negative number. " + cacheTimeoutInSeconds + " is an invalid argument");
        }
        configSettings.minimumFetchInterval = cacheTimeoutInSeconds;
        final RemoteConfigSettings settings = new RemoteConfigSettings(0);
        settings.minimumFetchInterval = configSettings.minimumFetchInterval;
        // The settings are applied asynchronously on the config executor; the constructor does not
        // wait.
        Tasks.call(remoteConfig.executor, new TaskDispatcher(3, remoteConfig, settings));

        Context context = remoteConfig.context;
        Map<String, String> configDefaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            // Missing resources only log; defaults then come from an empty map.
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                int resourceId = R.xml.remote_config;
                XmlPullParser xml = resources.getXml(resourceId);

                int eventType = xml.getEventType();
                String currentKey = null;
                String currentValue = null;
                String currentTag = null;

                // Text is kept only inside a key or value tag. currentTag is cleared on every end
                // tag, so whitespace between tags is ignored. On </entry> the pair is stored only
                // if both parts were seen, and a repeated key replaces the earlier value.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.TEXT) {
                        if (currentTag != null) {
                            switch (currentTag) {
                                case "key":
                                    currentKey = xml.getText();
                                    break;
                                case "value":
                                    currentValue = xml.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                    break;
                            }
                        }
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (currentKey != null && currentValue != null) {
                                configDefaults.put(currentKey, currentValue);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            currentKey = null;
                            currentValue = null;
                        }
                        currentTag = null;
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps the entries already read.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        DefaultsContainer defaultConfigs;
        try {
            final DefaultsContainerBuilder newDefaultConfigs = DefaultsContainer.newBuilder();
            newDefaultConfigs.configs = new JSONObject(configDefaults);
            defaultConfigs = newDefaultConfigs.build();
        } catch (final JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            return;
        }
        // The defaults are stored asynchronously.
        remoteConfig
                .defaultsStore
                .put(defaultConfigs)
                .onSuccessTask(ImmediateExecutor.INSTANCE, new ErrorLogger(2));
    }

    /**
     * Fetches the remote config values from Firebase and activates them. Failures are passed to
     * the error sink.
     */
    public final Task fetchConfig() {
        FetchHandler fetchHandler = remoteConfig.fetchHandler;
        // 43200 seconds (12 hours) when no interval has been stored.
        long minimumFetchInterval = ((FetchMetadata) fetchHandler.metadata).preferences
                .getLong("minimum_fetch_interval_in_seconds", 43200L);
        HashMap customHeaders = new HashMap<>((Map) fetchHandler.customHeaders);
        customHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task fetchTask = ((ConfigStore) fetchHandler.fetchedStore).get().continueWithTask(
                (Executor) fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, customHeaders));

        // Activation runs only after a successful fetch. A failure in any step reaches the error
        // sink.
        return fetchTask
                .onSuccessTask(ImmediateExecutor.INSTANCE, new ErrorLogger(3))
                .onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig))
                .addOnFailureListener(new FailureListener(errorSink, 6));
    }
}
