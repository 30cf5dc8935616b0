package unnamed;

import de.evlavo.cdand.model.db.ObjectCursor;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Rx function picked by kind. Kind 21 turns an ObjectCursor into an Observable of its rows' objects.
 */
public final class Preconditions implements Function {
    public final int kind;

    public Preconditions(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 21: each row is emitted in cursor order, then the Observable completes. The cursor is
     * closed after the last row, and also when reading a row fails.
     */
    @Override
    public Object apply(Object obj) {
        final ObjectCursor cursor = (ObjectCursor) obj;
        return Observable.create(emitter -> {
            try {
                while (cursor.moveToNext()) {
                    emitter.onNext(cursor.getObject());
                }
                emitter.onComplete();
            } finally {
                cursor.close();
            }
        });
    }
}
