/*
 * Defers a static call on a load operation state until run. Kind 0 passes it to the timeout
 * decorator's static a, and any other value passes it to LoadOperationState's own static a.
 */
package unnamed;

import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;

public final class LoadOperationRunnable implements Runnable {
    public final int kind;
    public final LoadOperationState state;

    public LoadOperationRunnable(LoadOperationState loadOperationState, int kind) {
        this.kind = kind;
        this.state = loadOperationState;
    }

    @Override
    public final void run() {
        int i = this.kind;
        LoadOperationState loadOperationState = this.state;
        switch (i) {
            case 0:
                LoadModuleDecoratorTimeout.a(loadOperationState);
                return;
        default:
                LoadOperationState.a(loadOperationState);
                return;
        }
    }
}
