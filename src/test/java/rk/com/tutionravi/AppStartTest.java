/*
 * Checks the launcher named in the manifest and renders it. The test resolves the launch intent
 * the way a device home screen would, builds that activity, checks the login form's labels, and
 * draws the window to a PNG. Native graphics mode and a 360x640dp xhdpi device make the picture a
 * real 720x1280-pixel rendering.
 */
package rk.com.tutionravi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The app's start: the backend, then the manifest's launcher as the host opens it, drawn to
 * target/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherShowsLoginForm() throws Exception {
        // The launcher may contact the backend, so the stub server and URL property must exist
        // first.
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher from the manifest, so the test follows whatever activity is
        // declared as the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads the class by name and checks that it is an Activity before building it.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Builds the activity with the launch intent itself, so it sees the same action and
        // category a real launch gives.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        EditText number = activity.findViewById(R.id.loginno);
        EditText password = activity.findViewById(R.id.loginpass);
        // The hints and button labels tie the launcher to the login form.
        assertEquals("Parents Number", number.getHint().toString());
        assertEquals("Password", password.getHint().toString());
        assertEquals("Login", ((Button) activity.findViewById(R.id.login_btn)).getText().toString());
        assertEquals("Sign Up", ((Button) activity.findViewById(R.id.log_signup)).getText().toString());
        assertEquals("Demo Paper", ((Button) activity.findViewById(R.id.demo_paper)).getText().toString());

        // At xhdpi's scale of 2, the 360x640dp screen gives a 720x1280 bitmap.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws through the native graphics mode, so the PNG shows real pixels rather than a blank
        // image.
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/login.png"))) {
            // PNG is lossless, so the quality value of 100 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
