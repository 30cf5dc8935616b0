package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * LevelPlay init state of AdSdkInitializer (1 = not started or failed, 2 = init running, 3 = ready)
 * with the banner loads queued until it is ready.
 */
public final class AdSdkState {
    public int state;
    public final List<Runnable> pending = new ArrayList<>();

    public AdSdkState(int state) {
        this.state = state;
    }
}
