/*
 * Turns observables of object cursors into streams of the objects they hold, optionally capped at
 * a limit. Each cursor is read row by row inside its own Observable and closed when reading ends,
 * whether it ends normally or on error. The collect variants build on each, so they share its
 * limit and closing rules. The cast helpers retype elements or lists to a supertype.
 */
package de.evlavo.cdand.util;

import de.evlavo.cdand.model.db.ObjectCursor;

import java.util.ArrayList;
import java.util.List;

import s7.Observable;
import s7.ObservableEmitter;
import s7.ObservableOnSubscribe;
import s7.ObservableSource;
import s7.Single;

import x7.Function;

public class RxUtils {
    public static <T> Observable each(Observable fether) {
        return each(Integer.MAX_VALUE, fether);
    }

    /**
     * With no limit given, Integer.MAX_VALUE stands in for "read every row".
     */
    public static <T> Single collect(Observable fether) {
        return collect(Integer.MAX_VALUE, fether);
    }

    public static <T> Single collect(final int limit, Observable fether) {
        return each(limit, fether).L();
    }

    /**
     * Each emitted cursor becomes its own inner Observable, so a cursor is only read when that
     * inner source is subscribed.
     */
    public static <T> Observable each(final int limit, Observable fether) {
        return fether.n(
            new Function<ObjectCursor<T>, ObservableSource<? extends T>>() {
                @Override
                public ObservableSource<? extends T> apply(final ObjectCursor<T> objectCursor) {
                    return Observable.create(
                        new ObservableOnSubscribe<T>() {
                            @Override
                            public void subscribe(ObservableEmitter<T> emitter) {
                                try {
                                    int i = 0;
                                    // moveToNext runs before the limit test, so with limit 2 the
                                    // cursor is advanced a third time, i is 2 and not below 2, and
                                    // the loop stops after two objects.
                                    while (objectCursor.moveToNext() && i++ < limit) {
                                        emitter.onNext(objectCursor.getObject());
                                    }
                                    emitter.onComplete();
                                } catch (Throwable t) {
                                    emitter.onError(t);
                                } finally {
                                    // Closing in finally frees the cursor after completion and
                                    // also after an error thrown while reading or emitting.
                                    objectCursor.close();
                                }
                            }
                        }
                    );
                }
            }
        );
    }

    public static <B, A extends B> Observable<B> cast(
        Observable<A> fether,
        final Class<B> targetType
    ) {
        return fether.w(
            new Function<A, B>() {
                @Override
                public B apply(A a) {
                    return a;
                }
            }
        );
    }

    public static <B, A extends B> Observable<List<B>> castList(
        Observable<List<A>> fether,
        final Class<B> targetType
    ) {
        return fether.w(
            new Function<List<A>, List<B>>() {
                @Override
                public List<B> apply(List<A> list) {
                    // Copying into a new ArrayList yields a List typed with B without changing the
                    // incoming list.
                    return new ArrayList<B>(list);
                }
            }
        );
    }
}
