/*
 * Sends adapter change notifications to each registered DataObserver, one method per kind of
 * change. Every notify method walks the observer list from the last entry to the first.
 */
package unnamed;

import android.database.Observable;

public final class AdapterDataObservable extends Observable {

    public final boolean hasObservers() {
        // True as soon as at least one observer is registered.
        return !mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Walking backwards means an observer that unregisters itself during its callback does not
        // shift the indexes still to be visited.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((DataObserver) mObservers.get(i)).onChanged();
        }
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((DataObserver) mObservers.get(i)).onItemRangeChanged(positionStart, itemCount);
        }
    }

    public final void notifyItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((DataObserver) mObservers.get(i)).onItemRangeChangedWithPayload(positionStart, itemCount, payload);
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((DataObserver) mObservers.get(i)).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((DataObserver) mObservers.get(i)).onItemRangeRemoved(positionStart, itemCount);
        }
    }
}
