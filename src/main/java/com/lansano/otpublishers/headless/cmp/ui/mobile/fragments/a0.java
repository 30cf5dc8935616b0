/*
 * Adapts a function object to the ValueObserver interface: each value passed to onChanged goes
 * straight to the held function's invoke. Equality and hashing follow the wrapped function alone,
 * so two wrappers around equal functions compare equal.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import unnamed.DbCallback;
import unnamed.FunctionDelegateOwner;
import unnamed.FunctionType;
import unnamed.LambdaFunction;
import unnamed.ValueObserver;

public final class a0 implements ValueObserver, FunctionDelegateOwner {

    /**
     * Variant tag. Every switch on it runs the same code in both branches.
     */
    public final int a;
    public final LambdaFunction b;

    /**
     * The callback must also be a LambdaFunction, as class a in this package is, or the cast
     * throws ClassCastException.
     */
    public a0(DbCallback dbCallback, int i) {
        this.a = i;
        switch(i){
            case 1:
                this.b = (LambdaFunction) dbCallback;
                break;
            default:
                this.b = (LambdaFunction) dbCallback;
                break;
        }
    }

    /**
     * The value is forwarded unchanged. The cast back to DbCallback holds because the constructor
     * stored a DbCallback.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this.a;
        switch(i){
            case 0:
                ((DbCallback) this.b).invoke(obj);
                break;
            default:
                ((DbCallback) this.b).invoke(obj);
                break;
        }
    }

    /**
     * Any object that is both a ValueObserver and a FunctionDelegateOwner is compared by its
     * delegate, so a plays no part in equality.
     */
    @Override
    public final boolean equals(Object obj) {
        int i = this.a;
        boolean z = false;
        LambdaFunction function = this.b;
        switch(i){
            case 0:
                return (obj instanceof ValueObserver && obj instanceof FunctionDelegateOwner ? function.equals(((FunctionDelegateOwner) obj).getFunctionDelegate()) : z);
            default:
                if ((obj instanceof ValueObserver) && (obj instanceof FunctionDelegateOwner)) {
                    return function.equals(((FunctionDelegateOwner) obj).getFunctionDelegate());
                }
                return z;
        }
    }

    @Override
    public final FunctionType getFunctionDelegate() {
        int i = this.a;
        return this.b;
    }

    /**
     * Hashes the function alone, consistent with equals.
     */
    @Override
    public final int hashCode() {
        int i = this.a;
        LambdaFunction function = this.b;
        switch(i){
            case 0:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
