package com.evlavo.kontaktkarte.dialer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helper: the backend stand-in with its bundled seed, and waiting for the app's background work.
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
}
