package com.evlavo.kontaktkarte.dialer.model;

import com.evlavo.kontaktkarte.dialer.model.db.ObjectCursor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * These methods turn {@link Observable} objects of {@link ObjectCursor}s
 * into {@link Observable} objects of lists/objects.
 */
public class RxUtils {

    /**
     * see {@link #collect(int, rx.Observable)}
     */
    public static <T> Observable<List<T>> collect(Observable<ObjectCursor<T>> observable) {
        // Integer.MAX_VALUE works as no limit, so the cursor is read until moveToNext returns
        // false.
        return collect(Integer.MAX_VALUE, observable);
    }

    /**
     * Turns the {@link Observable} of the form Observable&lt;ObjectCursor&lt;T&gt;&gt; in an
     * {@link Observable} of the form of an Observable&lt;List&lt;T&gt;&gt;.
     *
     * @param limit      the maximum number of results
     * @param observable the input observable
     * @param <T>        the type parameter
     * @return the transformed {@link Observable}
     */
    public static <T> Observable<List<T>> collect(final int limit, Observable<ObjectCursor<T>> observable) {
        // toList emits one list only after every cursor from the source has completed. An empty
        // cursor gives an empty list, and an error drops the partial list.
        return each(limit, observable).toList();
    }

    /**
     * see {@link #each(int, rx.Observable)}
     */
    public static <T> Observable<T> each(Observable<ObjectCursor<T>> observable) {
        return each(Integer.MAX_VALUE, observable);
    }

    /**
     * Flattens the {@link Observable} of the form Observable&lt;ObjectCursor&lt;T&gt;&gt; in an
     * {@link Observable} of the form Observable&lt;T&gt;.
     *
     * @param limit      the maximum number of results
     * @param observable the input {@link Observable}
     * @param <T>        the type parameter
     * @return the transformed {@link Observable}
     */
    public static <T> Observable<T> each(final int limit, Observable<ObjectCursor<T>> observable) {
        // flatMap merges the items of all cursors. The limit applies to each cursor on its own, so
        // two cursors with limit 5 can give up to 10 items.
        return observable.flatMap(new Func1<ObjectCursor<T>, Observable<T>>() {
            public Observable<T> call(final ObjectCursor<T> cursor) {
                // The cursor is read only when the inner Observable is subscribed. It is closed in
                // every outcome: after onCompleted, after onError, or if a subscriber callback
                // throws.
                return Observable.create(new Observable.OnSubscribe<T>() {
                    public void call(Subscriber<? super T> s) {
                        try {
                            // moveToNext runs before the count check, so with limit 3 the cursor
                            // is advanced a fourth time before the loop stops. A limit of 0 emits
                            // nothing and still completes.
                            int i = 0;
                            try {
                                // emit at most limit objects, the cursor is closed afterwards
                                while (cursor.moveToNext() && i++ < limit) {
                                    s.onNext(cursor.getObject());
                                }
                                s.onCompleted();
                            } catch (Throwable e) {
                                s.onError(e);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                });
            }
        });
    }

    /**
     * Utilities to aid with casting of Observables.
     *
     * @param observable the input observable
     * @param type       the type that the items can be cast to
     * @param <A>        the item type of the input observable
     * @return the transformed observable
     */
    public static <B, A extends B> Observable<List<B>> castList(Observable<List<A>> observable, final Class<B> type) {
        // Because A extends B, copying into an ArrayList<B> needs no per-item cast. The result is
        // a new list, so later changes to it do not touch the source list.
        return observable.map(new Func1<List<A>, List<B>>() {
            @Override
            public List<B> call(List<A> as) {
                // Each item has been cast already so just rebuild a new list.
                List<B> bs = new ArrayList<B>(as);
                return bs;
            }
        });
    }


    /**
     * 转换为指定的类型对象
     *
     * @param observable 原有的数据类型对象
     * @param type       被转换的数据类型对象
     * @param <B>        被转换的数据类型
     * @param <A>        原有的数据类型
     * @return 转换后的observable
     */

    public static <B, A extends B> Observable<B> cast(Observable<A> observable, final Class<B> type) {
        return observable.map(new Func1<A, B>() {
            @Override
            public B call(A a) {
                // This cast always holds at runtime because A extends B; it is only needed to
                // satisfy the compiler.
                return (B) a;
            }
        });
    }
}
