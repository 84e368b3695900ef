/*
 * Hosts the logged-in student's screens, showing one fragment at a time in R.id.container. It also
 * starts WebService on every creation. The options menu either swaps the fragment and retitles the
 * activity to the menu item, or starts another activity without touching the title. Logout clears
 * the stored student and returns to the login screen.
 */
package rk.com.tutionravi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import rk.com.tutionravi.MainActivity;
import rk.com.tutionravi.PrefManager;
import rk.com.tutionravi.R;

/**
 * The logged-in student's home: shows one screen at a time in its container, chosen from the
 * options menu, and starts the service that posts today's papers as notifications.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs on every onCreate, including recreation after rotation, so WebService is asked to
        // start each time the screen is rebuilt.
        startService(new Intent(this, WebService.class));
        // On recreation the fragment manager restores the previous fragment itself, so adding one
        // here would replace the student's current screen.
        if (savedInstanceState == null) {
            // A tapped notification opens the notification list first.
            showFragment(getIntent().hasExtra("notification") ? new NotificatonActivity() : new PaperActivity());
        }
    }

    private void showFragment(Fragment fragment) {
        // The tag is the fragment's simple class name, which is how tests find the shown screen,
        // for example "NotificatonActivity".
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fragment cases break out to the setTitle call below, while activity-launching cases
        // return early, so only screens shown in this activity change the title.
        switch (item.getItemId()) {
            case R.id.menu_paper:
                showFragment(new PaperActivity());
                break;
            case R.id.menu_old_paper:
                showFragment(new OldPaperActivity());
                break;
            case R.id.menu_notification:
                showFragment(new NotificatonActivity());
                break;
            case R.id.menu_study_point:
                showFragment(new DeskBoardActivity());
                break;
            case R.id.menu_detail_notification:
                startActivity(new Intent(this, P_Notification.class));
                return true;
            case R.id.menu_quiz:
                startActivity(new Intent(this, MainActivity.class));
                return true;
            case R.id.menu_logout:
                // Preferences are cleared before LoginActivity starts, so the new login screen
                // finds no stored student. finish() keeps Back from returning to this screen.
                new PrefManager(this).clearPrefSetup();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        setTitle(item.getTitle());
        return true;
    }
}
