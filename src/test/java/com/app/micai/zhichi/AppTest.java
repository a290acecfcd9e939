package com.app.micai.zhichi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.network.ApiClient;

/**
 * Shared test helpers: the API server stand-in on loopback, waiting for its answers on the main
 * looper, sensors, a denied permission, and what the app started or toasted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Null in tests that never call startServer, which stopServer allows for.
     */
    protected ApiServer server;

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the server stand-in and points the app at it. */
    protected ApiServer startServer(int latestVersionCode, int updateType) throws IOException {
        server = ApiServer.start(0, latestVersionCode, updateType);
        // ApiClient takes its base URL from this property, so tests call this before building any
        // activity.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // Cleared even when no server was started, so no test inherits another's URL.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, since the server and network threads run in real time
        // and not on the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs only the tasks already due on the main looper. Answers posted later from other
            // threads are picked up on a later pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that holds just in time
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives background threads time to post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait silently.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Takes the next intent started through the application, or null if there is none.
     */
    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected SensorManager sensors() {
        return (SensorManager) app().getSystemService(SensorManager.class);
    }

    /** Gives the device these sensors (Sensor.TYPE_...). */
    protected void addSensors(int... types) {
        for (int type : types) {
            // Must come before the activity registers its listeners; getDefaultSensor then returns
            // this sensor.
            shadowOf(sensors()).addSensor(ShadowSensor.newInstance(type));
        }
    }

    /** Sends one event of the device's sensor of that type to the registered listeners. */
    protected void sendSensorEvent(int type, float... values) {
        // The sensor type must have been added with addSensors first.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors().getDefaultSensor(type)).setValues(values).build());
    }

    /** Answers the permission screen that utilcode started from this activity with "denied". */
    protected void denyPermissionRequest(Activity from) throws ClassNotFoundException {
        // utilcode's permission screen is only recorded as started, so it is built here by hand.
        Intent ask = nextStarted(from);
        Activity asking = Robolectric.buildActivity(
                Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Denies every requested permission, one result for each.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Runs the callbacks the denial posts, such as a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** utilcode's toasts carry their text in their own view, which ShadowToast does not read. */
    protected String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Throws if no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
