/*
 * Completes a load for the coordinator stored as the owner of the loader state. A failure is
 * passed to onLoadFailed. Success stores the buffer holder, builds a ContentProcessor sized to the
 * coordinator's width and height, marks the coordinator loaded and hands all waiting callbacks to
 * its handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class SessionStarter extends LoadCallback {
    public final LoaderState state;

    public SessionStarter(LoaderState loaderState) {
        this.state = loaderState;
    }

    @Override
    public final void onFailed(Throwable serviceException) {
        LoadingCoordinator coordinator = (LoadingCoordinator) state.owner;
        coordinator.onLoadFailed(serviceException);
    }

    @Override
    public void onLoaded(BufferHolder bufferHolder) {
        LoaderState loaderState = this.state;
        loaderState.repo = bufferHolder;
        // API level 34 and newer use Api34Support; older versions use the default from
        // CategoryFormatter.
        loaderState.processor = new ContentProcessor((BufferHolder) state.repo, ((LoadingCoordinator) state.owner).width, ((LoadingCoordinator) state.owner).height, Build.VERSION.SDK_INT >= 34 ? Api34Support.create() : CategoryFormatter.createDefault());
        LoadingCoordinator coordinator = (LoadingCoordinator) state.owner;
        // The status change and the draining of the pending list happen together under the write
        // lock, so code holding that lock sees both or neither; dispatch is posted after unlocking
        // and runs on the handler's thread.
        ArrayList callbacks = new ArrayList();
        ((ReadWriteLock) coordinator.lock).writeLock().lock();
        try {
            coordinator.status = 1;
            callbacks.addAll(coordinator.pending);
            coordinator.pending.clear();
        } finally {
            ((ReadWriteLock) coordinator.lock).writeLock().unlock();
        }
        coordinator.handler.post(new CallbackDispatcher(
                callbacks,
                coordinator.status,
                null));
    }
}
