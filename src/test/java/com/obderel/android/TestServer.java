/*
 * Runs one loopback HTTP server per test sandbox and routes every request to whichever
 * StandInServer fresh() created last, so each test gets new server state without the port
 * changing. fresh() also points the app at the port through a system property and clears static
 * screen state left by earlier tests. await() pumps the Robolectric main looper while HTTP
 * responses arrive on other threads, until a test's condition holds.
 */
package com.obderel.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mcxiaoke.bus.Bus;
import com.obderel.android.data.RemoteService;
import com.obderel.stub.StandInServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the stand-in server on a loopback port for the tests and points the app at it. Call
 * fresh() from @BeforeClass (so the app that Robolectric makes already uses the port) and from
 * @Before (for a new state seeded anew).
 */
public final class TestServer {
    /**
     * Created once and kept for the life of the class loader; later fresh() calls reuse the same
     * server and port.
     */
    private static HttpServer http;
    /**
     * Swapped by every fresh() call; the request handler reads it at request time, so it must be
     * set before the app makes any call.
     */
    private static StandInServer current;

    private TestServer() {
    }

    public static synchronized StandInServer fresh() {
        if (http == null) {
            try {
                // Port 0 lets the system choose a free port, and a backlog of 0 uses the system
                // default.
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The lambda reads current on each request, so replacing current redirects traffic
            // without restarting the server.
            http.createContext("/", exchange -> current.serve(exchange));
            http.start();
        }
        // Set every time: a test class in another Robolectric sandbox has its own server and port.
        System.setProperty(RemoteService.BASE_URL_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        current = new StandInServer();
        forgetPreviousScreens();
        return current;
    }

    /** A fresh server, with the user logged in on the app. */
    public static StandInServer freshLoggedIn(String user) {
        StandInServer server = fresh();
        MiutripApplication.getInstance().getLocalStore().saveLogin(user, server.newToken(user));
        return server;
    }

    /**
     * Robolectric does not destroy a test's screens, so what they left in static state would reach
     * the next test: their Bus registrations, and a debounced click still waiting for the looper.
     */
    private static void forgetPreviousScreens() {
        try {
            Field receivers = Bus.class.getDeclaredField("receivers");
            receivers.setAccessible(true);
            ((List<?>) receivers.get(Bus.getDefault())).clear();
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (results of server calls arrive there). */
    public static void await(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Runs the tasks posted so far, including callbacks the app posts when server replies
            // come in; the short sleep then gives the server threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and returns without the condition holding, so the
                // caller's next assertion decides the outcome.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Drains tasks posted after the condition became true, so a test sees the screen in its
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
