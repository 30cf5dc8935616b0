/*
 * Produces an Observable source from an ObjectCursor. The type field chooses one of three paths:
 * two DAO helpers that drive the emitter themselves, or a generic loop that emits every cursor
 * row.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.model.db.ExtendedLocalContactDao;

import de.evlavo.cdand.model.db.LocalContactDao;
import de.evlavo.cdand.model.db.ObjectCursor;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class CursorEmitter implements ObservableOnSubscribe {
    public final ObjectCursor cursor;
    public final int type;

    public CursorEmitter(ObjectCursor cursor, int type) {
        this.type = type;
        this.cursor = cursor;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        int type = this.type;
        ObjectCursor cursor = this.cursor;
        switch (type) {
            case 0:
                ExtendedLocalContactDao.deliverContact(cursor, emitter);
                return;
            case 1:
                LocalContactDao.emitFirstContact(cursor, emitter);
                return;
            // Generic path: emits each row's object, then onComplete. Any exception goes to
            // onError instead.
            default:
                try {
                    try {
                        int count = 0;
                        // The count caps emission at Integer.MAX_VALUE items.
                        while (cursor.moveToNext() && count < Integer.MAX_VALUE) {
                            emitter.onNext(cursor.getObject());
                            count++;
                        }
                        emitter.onComplete();
                        return;
                    } catch (Exception e) {
                        emitter.onError(e);
                        return;
                    }
                } finally {
                    // The cursor is closed after onComplete or onError, and also if either of them
                    // throws. Cases 0 and 1 do not close it in this method.
                    cursor.close();
                }
        }
    }
}
