package com.teltavia.host;

import com.teltavia.common_core.network.config.MarketingUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import crmserver.CrmServer;

/**
 * The host around the app: the server replacement runs on a free localhost port, and the app's
 * settings (its address, its public key and its content address) point at it, before the Application starts.
 */
public abstract class AppHost {

    protected static CrmServer server;

    /** Where the device's clock stood when the last run of the app ended. */
    private static long clock;

    @BeforeClass
    public static void startServer() throws Exception {
        // Android gives each process a default handler for uncaught exceptions, and the app's crash reporters hand a
        // crash on to the one they found; with none there, the crash reporter ends the process (System.exit(1)), which
        // here is the test JVM. This one stands in for Android's and prints the crash, as the JVM does without one.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                crash.printStackTrace();
            });
        }
        if (server == null) {
            server = CrmServer.start(0);
            System.setProperty("crm.server.url", server.url());
            System.setProperty("crm.server.rsaPublicKey", server.rsaPublicKey());
            System.setProperty("crm.content.url", server.contentUrl());
        }
    }

    /** Each test meets the server as seeded, whatever the tests before it stored. */
    @Before
    public void seedServer() throws Exception {
        server.reset();
        // The device's clock runs on from one run of the app to the next, as a device's does; Robolectric starts it
        // anew for each test, while the app's statics stay (a fast-tap guard's last tap would lie in the future).
        ShadowSystemClock.advanceBy(Duration.ofMillis(clock - android.os.SystemClock.uptimeMillis()));
    }

    /**
     * Each test is one run of the app, and Robolectric keeps a class's statics from one test to the
     * next: what the process held in memory ends with it (ARouter's tables and application, the
     * signed-in user). Stored data lives in the test's own files and goes with them.
     */
    @After
    public void endProcess() throws Exception {
        clock = android.os.SystemClock.uptimeMillis();
        MarketingUserManager.Companion.getInstance().logout();
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        for (String type : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(type).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
    }
}
