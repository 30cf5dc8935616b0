/*
 * Unlike the singleton wrappers in the api package, each getInstance_ call builds a new CallLogDao
 * and keeps the Context exactly as given, without switching to the application context. init_ runs
 * in both constructors and again from rebind.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;

public final class CallLogDao_ extends com.evlavo.kontaktkarte.dialer.model.db.CallLogDao {
    private Context context_;
    private Object rootFragment_;

    private CallLogDao_(Context context) {
        super(context);
        this.context_ = context;
        init_();
    }

    public static com.evlavo.kontaktkarte.dialer.model.db.CallLogDao_ getInstance_(Context context) {
        return new com.evlavo.kontaktkarte.dialer.model.db.CallLogDao_(context);
    }

    public static com.evlavo.kontaktkarte.dialer.model.db.CallLogDao_ getInstance_(Context context, Object object) {
        return new com.evlavo.kontaktkarte.dialer.model.db.CallLogDao_(context, object);
    }

    private CallLogDao_(Context context, Object object) {
        super(context);
        this.context_ = context;
        this.rootFragment_ = object;
        init_();
    }

    private void init_() {
    }

    /**
     * Replaces only the context stored here and reruns init_, whose body is empty. The new Context
     * is not passed to the parent, which keeps the one it received in its constructor.
     */
    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

}
