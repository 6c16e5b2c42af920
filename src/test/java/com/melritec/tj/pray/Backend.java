package com.melritec.tj.pray;

import static org.junit.Assert.assertTrue;

import com.jalritra.library.network.ResponseCallback;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.network.PrayApi;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.PrayServer;

/** The server stand-in, started once for all tests, and the wait for the app's answers. */
public final class Backend {
    private static PrayServer server;

    public static synchronized PrayServer server() {
        if (server == null) {
            // On a phone Retrofit hands answers to the main thread; it tells a phone by the VM's name.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, Backend.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            try {
                server = new PrayServer(new File("stubs/server"));
                server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call: each Robolectric sandbox has its own server, and the setting is shared.
        System.setProperty("pray.api.base", server.base() + "/divination/");
        return server;
    }

    /** Signs in the owner of the mobile through the app's own calls, with gender and birthday set. */
    public static void signIn(String mobile) {
        PrayServer server = server();
        AccountManager.getInstance().logout();
        AtomicBoolean sent = new AtomicBoolean();
        PrayApi.getInstance("signIn").sendSmsLogin(mobile, finished(sent));
        await(sent::get);
        AtomicBoolean loggedIn = new AtomicBoolean();
        AccountManager.getInstance().loginByMobile(mobile, server.smsCodeOf(mobile), finished(loggedIn));
        await(loggedIn::get);
        AtomicBoolean completed = new AtomicBoolean();
        AccountManager.getInstance().refreshUserInfo(0, "1990-01-01  00:00", 1, finished(completed));
        await(completed::get);
    }

    private static <T> ResponseCallback<T> finished(AtomicBoolean flag) {
        return new ResponseCallback<T>() {
            @Override
            public void onResult(String path, int code, String message, T data) {
            }

            @Override
            public void onFinish(String path) {
                flag.set(true);
            }
        };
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
