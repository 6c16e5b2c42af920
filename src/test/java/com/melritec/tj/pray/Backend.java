package com.melritec.tj.pray;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.PrayServer;

/** The server stand-in, started once for all tests, and the wait for the app's answers. */
public final class Backend {
    private static PrayServer server;

    public static synchronized PrayServer server() {
        if (server == null) {
            try {
                server = new PrayServer(new File("stubs/server"));
                System.setProperty("pray.api.base", server.start(0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", met);
    }
}
