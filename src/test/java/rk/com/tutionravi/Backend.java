/*
 * Test support shared by the Robolectric tests. start() runs the stub server at most once per JVM,
 * with a fixed clock, and publishes its base URL in a system property. The other helpers store a
 * logged-in student, read text from views, force a list to lay out its rows, and pump the main
 * looper while waiting for background work.
 */
package rk.com.tutionravi;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowMediaPlayer;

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

    /**
     * Tests also overwrite this property to redirect requests, for example to a port where nothing
     * listens.
     */
    public static final String URL_PROPERTY = "tution.base.url";

    /**
     * synchronized so that two tests starting together cannot launch two servers and overwrite
     * each other's URL.
     */
    public static synchronized void start() throws Exception {
        // lets MediaPlayer.create play the raw files for this test
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // A set property means the server already runs in this JVM.
        if (System.getProperty(URL_PROPERTY) != null) {
            return;
        }
        // Port 0 lets the system choose a free port. The fixed UTC clock keeps the server's idea
        // of now, and so of today's papers, the same on every run.
        TutionServer server = new TutionServer(0, "stubs/backend-data.json",
                Clock.fixed(Instant.parse("2026-08-01T10:00:30Z"), ZoneOffset.UTC));
        server.start();
        // The URL combines the chosen port with the server's PATH, so it is only known after
        // start().
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + server.port() + TutionServer.PATH);
    }

    /**
     * Logs a student in through the app's own service call and stores them, as LoginActivity does.
     */
    public static void logIn(Context context, String number, String password) {
        // Runs the app's login call synchronously on the test thread and stores its reply through
        // PrefManager, which is the state LoginActivity and WebService read.
        new PrefManager(context).setUserInfo(new WSLogin(context).executeService(number, password));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Lays a list out so that its rows exist as child views.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates no row views until it is measured and laid out. A fixed 720x4000
        // box does both without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /**
     * Runs the main looper until the condition holds: AsyncTasks and requests finish on other
     * threads and post their results back to it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives a 10-second deadline. Each pass drains the main looper and then tests the
        // condition, so results posted from other threads are handled before each check.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The short sleep lets worker threads finish and post results before the next pass.
            Thread.sleep(20);
        }
        // Checks once more after the deadline, so a condition that became true at the last moment
        // still passes.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
