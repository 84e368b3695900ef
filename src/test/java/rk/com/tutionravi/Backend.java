package rk.com.tutionravi;

import android.content.Context;
import android.os.Looper;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.function.BooleanSupplier;

import backend.TutionServer;
import rk.com.tutionravi.Connectivity.WSLogin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend in stubs/ once per JVM, at 10:00:30 on the day its data file's papers are
 * set, and points the app at it before the app's classes load.
 */
public final class Backend {

    public static final String URL_PROPERTY = "tution.base.url";

    public static synchronized void start() throws Exception {
        if (System.getProperty(URL_PROPERTY) != null) {
            return;
        }
        TutionServer server = new TutionServer(0, "stubs/backend-data.json",
                Clock.fixed(Instant.parse("2026-08-01T10:00:30Z"), ZoneOffset.UTC));
        server.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + server.port() + TutionServer.PATH);
    }

    /**
     * Logs a student in through the app's own service call and stores them, as LoginActivity does.
     */
    public static void logIn(Context context, String number, String password) {
        new PrefManager(context).setUserInfo(new WSLogin(context).executeService(number, password));
    }

    /**
     * Runs the main looper until the condition holds: AsyncTasks and requests finish on other
     * threads and post their results back to it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
