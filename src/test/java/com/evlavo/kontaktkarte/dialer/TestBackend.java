package com.evlavo.kontaktkarte.dialer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helper: the backend stand-in with its bundled seed, the app pointed at it, and waiting for the app's
 * background work.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.loadSeed(new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_SEED)), StandardCharsets.UTF_8));
        return server.start(port);
    }

    /** Runs the main looper, moving the clock on, until the condition holds (at most about 5 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The app reads the backend address from R.string.cdws_base_url; this context answers the test server's. */
    public static Context withBaseUrl(Context base, String url) {
        Resources r = base.getResources();
        Resources resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.cdws_base_url ? url : super.getString(id);
            }
        };
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
