/*
 * Base RxJava observer for subclasses that only implement onNext: completion does nothing, and
 * errors are handed to AppLogger.d.
 */
package com.evlavo.kontaktkarte.dialer.model;

import io.reactivex.rxjava3.observers.DisposableObserver;

import unnamed.AppLogger;

public abstract class SimpleDisposableObserver<T> extends DisposableObserver {

    @Override
    public void onComplete() {
    }

    @Override
    public abstract void onNext(Object item);

    @Override
    public void onError(Throwable e) {
        AppLogger.d(e);
    }
}
