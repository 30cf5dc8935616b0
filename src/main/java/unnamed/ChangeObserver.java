package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Content observer that records the time of the last change in its registry: the contacts observer
 * in startId, the call-log observer in endId.
 */
public final class ChangeObserver extends ContentObserver {
    public final ObserverRegistry registry;
    public final boolean calls;

    public ChangeObserver(ObserverRegistry registry, boolean calls) {
        super(new Handler(Looper.getMainLooper()));
        this.registry = registry;
        this.calls = calls;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (calls) {
            registry.endId = System.currentTimeMillis();
        } else {
            registry.startId = System.currentTimeMillis();
        }
    }
}
