/*
 * Keeps one process-wide ContactDao, created lazily from the application context. It also
 * overrides onUpgrade so the parent's migration runs as a task on BackgroundExecutor rather than
 * on the calling thread. As a result, onUpgrade returns before any migration step has run. A
 * Throwable from the migration goes to the default uncaught exception handler instead of back to
 * the caller.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import injection.InjectionHelper;

import org.androidannotations.api.BackgroundExecutor;

@Deprecated
public final class ContactDao_ extends ContactDao {
    private Context context_;
    private Object rootFragment_;

    private static ContactDao_ instance_;

    private ContactDao_(Context context) {
        super(context);
        context_ = context;
    }

    private ContactDao_(Context context, Object object) {
        super(context);
        context_ = context;
        rootFragment_ = object;
    }

    public static ContactDao_ getInstance_(Context context) {
        if (instance_ == null) {
            InjectionHelper previous = InjectionHelper.swap(null);
            instance_ = new ContactDao_(context.getApplicationContext());
            instance_.init_();
            InjectionHelper.swap(previous);
        }
        return instance_;
    }

    private void init_() {
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call reaches ContactDao.onUpgrade from inside the
                    // anonymous task and skips this override, so the work is not scheduled again.
                    ContactDao_.super.onUpgrade(db, oldVersion, newVersion);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
