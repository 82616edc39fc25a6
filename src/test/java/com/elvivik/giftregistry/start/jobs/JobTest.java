package com.elvivik.giftregistry.start.jobs;

import android.app.Application;

import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * What every job test shares: the stand-in server, up and named before the application (and its
 * hosts' clients) is made, which is before @Before runs; and the time-zone init forgotten after
 * each start.
 */
public abstract class JobTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("giftregistry.base_url", server.baseUrl());
        server.answerImageHost();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("giftregistry.base_url");
        server.stop();
    }

    @After
    public void forgetStart() throws Exception {
        StartCommand.forgetTimeZoneInit();
    }
}
