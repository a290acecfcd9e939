package com.app.micai.zhichi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.network.ApiClient;

/**
 * Shared test helpers: the API server stand-in on loopback, waiting for its answers on the main
 * looper, and what the app started or toasted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the server stand-in and points the app at it. */
    protected ApiServer startServer(int latestVersionCode, int updateType) throws IOException {
        server = ApiServer.start(0, latestVersionCode, updateType);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** utilcode's toasts carry their text in their own view, which ShadowToast does not read. */
    protected String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
