package com.evlavo.kontaktkarte.dialer.model.db;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Test helper: Room refuses queries on the main thread, and the databases are process singletons. */
public final class DbTestUtil {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private DbTestUtil() {
    }

    /** Runs the call on a worker thread and rethrows its failure unwrapped. */
    public static <T> T bg(Callable<T> call) throws Exception {
        try {
            return WORKER.submit(call).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /** Closes and forgets the singleton held in the static field {@code name} of {@code owner}. */
    public static void reset(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        RoomDatabase db = (RoomDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        field.set(null, null);
    }

    /** Observes the LiveData until Room has delivered a value. */
    public static <T> T await(LiveData<T> data) throws InterruptedException {
        data.observeForever(value -> { });
        for (int i = 0; i < 100 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }
}
