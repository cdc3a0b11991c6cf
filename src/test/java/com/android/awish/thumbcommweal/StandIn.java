package com.android.awish.thumbcommweal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.awish.thumbcommweal.net.volley.RequestManager;
import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.util.Set;

import standin.StandInServer;

/**
 * Test helper: the stand-in server from stubs/ (started once, and the app's server setting pointed
 * at it) and waiting for the app's requests to be answered.
 */
public final class StandIn {

    private static final String SETTING = "thumbcommweal.server";

    private StandIn() {
    }

    /** Starts the stand-in server once per test run and points the app at it. */
    public static synchronized void start() throws Exception {
        if (System.getProperty(SETTING) == null) {
            StandInServer server = StandInServer.start(0);
            System.setProperty(SETTING, "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Runs the main looper until every request the app made has been answered and delivered. */
    public static void settle() {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pending() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (pending() == 0) {
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the stand-in server did not answer");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static int pending() {
        try {
            Field queueField = RequestManager.class.getDeclaredField("mRequestQueue");
            queueField.setAccessible(true);
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queueField.get(null));
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
