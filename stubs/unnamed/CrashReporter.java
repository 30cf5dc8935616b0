package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics (FirebaseCrashlytics under the tree's name CrashReporter; its
 * `core` is CrashlyticsCore). Nothing is sent: recorded exceptions are logged and kept in memory.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public final Core core = new Core();
    private boolean collectionEnabled = true;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    public static final class Core {
        public final List<Throwable> recorded = new ArrayList<>();

        public void recordException(Throwable throwable, Map<String, String> keys) {
            Log.w("CrashReporter", "recordException " + keys, throwable);
            recorded.add(throwable);
        }
    }
}
