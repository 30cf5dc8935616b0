/*
 * Holds a sparse array of observers and empties it in onCleared. An array of size zero only has
 * its size reset; otherwise the first entry is read and EntryCleaner.clearEntries is called.
 */
package unnamed;

public class ObserverViewModel extends BaseViewModel {

    public static final bg1 EMPTY_FACTORY = new bg1(1);

    public final SparseObjectArray observers = new SparseObjectArray();

    @Override
    public final void onCleared() {
        SparseObjectArray array = this.observers;
        int size = array.size;

        if (size <= 0) {
            Object[] values = array.values;
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }
            array.size = 0;
            return;
        }

        array.valueAt(0);
        EntryCleaner.clearEntries();
    }
}
