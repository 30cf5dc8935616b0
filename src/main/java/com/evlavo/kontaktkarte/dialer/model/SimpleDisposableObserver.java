package com.evlavo.kontaktkarte.dialer.model;

import unnamed.AppLogger;
import unnamed.gu0;

/**
 * Completion is ignored and errors are only logged. Subclasses handle each item.
 */
public abstract class SimpleDisposableObserver<T> extends gu0 {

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
