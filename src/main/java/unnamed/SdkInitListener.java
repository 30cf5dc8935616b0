package unnamed;

import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;

import java.util.ArrayList;
import java.util.List;

import de.evlavo.cdand.util.Logging;

/**
 * LevelPlay init result: on success the state becomes ready and the queued banner loads run; on
 * failure the state goes back to 1 and the queue is dropped, so the next load retries init.
 */
public final class SdkInitListener implements LevelPlayInitListener {
    public final AdSdkInitializer initializer;
    public final int kind;

    public SdkInitListener(AdSdkInitializer initializer, int kind) {
        this.initializer = initializer;
        this.kind = kind;
    }

    @Override
    public void onInitSuccess(LevelPlayConfiguration configuration) {
        AdSdkState sessionState = initializer.adSessionQueue;
        sessionState.state = 3;
        List<Runnable> loads = new ArrayList<>(sessionState.pending);
        sessionState.pending.clear();
        for (Runnable load : loads) {
            load.run();
        }
    }

    @Override
    public void onInitFailed(LevelPlayInitError error) {
        AdSdkState sessionState = initializer.adSessionQueue;
        sessionState.state = 1;
        sessionState.pending.clear();
        Logging.e("w7", "AdSdkInit: init failed " + error.getErrorMessage());
    }
}
