package com.teltavia.host;

import com.teltavia.common_core.network.config.MarketingUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import crmserver.CrmServer;

/**
 * The host around the app: the server replacement runs on a free localhost port, and the app's
 * settings (its address, its public key and its content address) point at it, before the Application starts.
 */
public abstract class AppHost {

    protected static CrmServer server;

    @BeforeClass
    public static void startServer() throws Exception {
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
    }

    /**
     * Each test is one run of the app, and Robolectric keeps a class's statics from one test to the
     * next: what the process held in memory ends with it (ARouter's tables and application, the
     * signed-in user). Stored data lives in the test's own files and goes with them.
     */
    @After
    public void endProcess() throws Exception {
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
