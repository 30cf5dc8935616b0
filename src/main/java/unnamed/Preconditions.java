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
        // CursorEmitter's kind 2 (any kind but 0 and 1) emits every row.
        return Observable.create(new CursorEmitter((ObjectCursor) obj, 2));
    }
}
