/*
 * Declares what a recorder must provide: start, indexed counter and event records with a time and
 * flags, flush, config, pause and shutdown.
 */
package unnamed;

import android.os.Bundle;

public interface EventRecorder {
    void start();

    void recordCounter(int index, int offset, long timeUs, int flags);

    void recordEvent(int index, EventPayload payload, long timeUs, int flags);

    void flush();

    void shutdown();

    void applyConfig(Bundle params);

    void pause();
}
