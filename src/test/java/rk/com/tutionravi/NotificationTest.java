/*
 * Robolectric tests of today's-papers notifications and the notices screen, run against the stub
 * server. Students are stored through Backend.logIn before the screens are built. Tests then wait
 * for adapters, notifications or toasts posted back to the main looper. Some tests exercise
 * WebService directly, first changing the active network or the backend URL property, to show
 * offline creation and failed requests.
 */
package rk.com.tutionravi;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;


import rk.com.tutionravi.Activity.HomeActivity;
import rk.com.tutionravi.Activity.P_Notification;
import rk.com.tutionravi.Activity.WebService;

import static org.junit.Assert.assertEquals;
import static rk.com.tutionravi.Backend.laidOut;
import static rk.com.tutionravi.Backend.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * The Robolectric application, which every test uses for preferences and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();    }

    /**
     * Idling commits the pending fragment transaction, then finds the screen by the
     * simple-class-name tag that HomeActivity.showFragment sets.
     */
    private static View notifications(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("NotificatonActivity");
        return fragment.getView();
    }

    @Test
    public void notificationsListTodaysPapers() throws Exception {
        Backend.logIn(context, "9876543210", "asha123");
        // HomeActivity opens PaperActivity first, so the notifications screen has to be chosen
        // from the menu.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_notification);
        RecyclerView list = notifications(home).findViewById(R.id.old_paper_recycler);
        // The adapter is set only after the reply arrives, which makes its presence the signal to
        // stop waiting.
        Backend.waitFor(() -> list.getAdapter() != null);

        // Without layout the list has no child views, so getChildAt(0) would return null.
        View row = laidOut(list).getChildAt(0);
        assertEquals("English Grammar Test", text(row, R.id.noti_names));
        // The list writes "Time : " with a space before the time, while the notification below
        // writes "Time :" with none.
        assertEquals("Time : 10:00", text(row, R.id.noti_date));
    }

    @Test
    public void noPapersShowTheNote() throws Exception {
        // A student with no papers today, for whom the list stays empty and the note view appears.
        Backend.logIn(context, "9000000021", "kiran123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_notification);
        View screen = notifications(home);
        Backend.waitFor(() -> screen.findViewById(R.id.notification_note).getVisibility() == View.VISIBLE);
    }

    @Test
    public void serviceNotifiesTodaysPapersThatOpenTheList() throws Exception {
        Backend.logIn(context, "9876543210", "asha123");
        HomeActivity started = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only records that HomeActivity asked for the service; the shadow does not run it.
        assertEquals(WebService.class.getName(), shadowOf(started).getNextStartedService().getComponent().getClassName());

        // created while offline, started once the connection is back
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The service is created while offline and the connection is restored before startCommand.
        // This expects the fetch to happen on start, not on create.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ServiceController<WebService> service = Robolectric.buildService(WebService.class).create();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        service.startCommand(0, 1);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // One paper today gives exactly one posted notification.
        Backend.waitFor(() -> shadowOf(manager).size() == 1);

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("English Grammar Test", shadowOf(notification).getContentTitle().toString());
        assertEquals("Time :10:00", shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.notification, notification.getSmallIcon().getResId());
        // The tap's PendingIntent wraps an Intent for HomeActivity. Building HomeActivity from it
        // makes the container hold the notification list, as HomeActivity.onCreate shows.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof rk.com.tutionravi.Activity.NotificatonActivity);
    }

    @Test
    public void serviceFetchesNothingWithoutAStoredStudent() {
        // No student is stored in this test, so starting the service posts nothing. One idle pass
        // is enough because no request is expected.
        Robolectric.buildService(WebService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void noticesListTheirDetails() throws Exception {
        Backend.logIn(context, "9876543210", "asha123");
        P_Notification notices = Robolectric.buildActivity(P_Notification.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.noti_rv);
        Backend.waitFor(() -> list.getAdapter() != null);

        // The backend data gives this student two notices.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = laidOut(list).getChildAt(0);
        assertEquals("Grammar test on Saturday at 10:00.", text(row, R.id.noti_names));
        // Notice rows reuse the notification row layout but hide its date view.
        assertEquals(View.GONE, row.findViewById(R.id.noti_date).getVisibility());
    }

    @Test
    public void noticesWhenNoneOrTheRequestFails() throws Exception {
        Backend.logIn(context, "9000000012", "meera123");
        P_Notification none = Robolectric.buildActivity(P_Notification.class).setup().get();
        // A student with no notices: the screen shows a toast and finishes.
        Backend.waitFor(none::isFinishing);
        assertEquals("No Notification", ShadowToast.getTextOfLatestToast());

        String backend = System.getProperty(Backend.URL_PROPERTY);
        // Nothing listens on port 1, so the request fails. The test relies on the URL property
        // being read when each request is made.
        System.setProperty(Backend.URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            P_Notification failed = Robolectric.buildActivity(P_Notification.class).setup().get();
            // The failure toast includes the address it tried, and the screen stays open.
            Backend.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("127.0.0.1:1"));
            assertFalse(failed.isFinishing());
        } finally {
            // Restored in finally so later tests in the same JVM reach the real stub server again.
            System.setProperty(Backend.URL_PROPERTY, backend);
        }
    }
}
