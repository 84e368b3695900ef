/*
 * Robolectric tests of login, logout and signup, run against the local stub server. Each test
 * drives the real activities by typing into fields and clicking buttons. It then pumps the main
 * looper through Backend.waitFor until the network reply has been handled. Tests check field
 * errors, toasts, the latest dialog's text, the next started activity and what PrefManager has
 * stored.
 */
package rk.com.tutionravi;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import rk.com.tutionravi.Activity.HomeActivity;
import rk.com.tutionravi.Activity.LoginActivity;
import rk.com.tutionravi.Activity.SignupActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Starting the server is a no-op after the first test in the JVM, but it also reinstalls
        // the media stub for this test.
        Backend.start();    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Typed as EditText through findViewById's generic return, so getError is available without a
     * cast.
     */
    private static EditText field(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String latestDialogMessage() {
        // null while the progress dialog is still the latest one
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Returns right after the click without waiting, so callers choose what to wait for:
     * finishing, a field error or a dialog.
     */
    private LoginActivity logInThroughForm(String number, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginno, number);
        type(login, R.id.loginpass, password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void verifiedStudentLogsInAndIsStored() throws Exception {
        LoginActivity login = logInThroughForm("9876543210", "asha123");
        // Login finishes only once the reply has been handled, which makes finishing the signal to
        // stop waiting.
        Backend.waitFor(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The entered number is forwarded to HomeActivity under the KEY_EMAIL extra.
        assertEquals("9876543210", next.getStringExtra("KEY_EMAIL"));
        assertEquals("Asha Patel", new PrefManager(login).getUserInfo().getResult().getName());
    }

    @Test
    public void storedStudentSkipsTheForm() {
        // Storing a student first means LoginActivity should skip the form on creation, with no
        // click needed.
        Backend.logIn(RuntimeEnvironment.getApplication(), "9876543210", "asha123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheStudentAndShowsTheForm() {
        Backend.logIn(RuntimeEnvironment.getApplication(), "9876543210", "asha123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Clicks through the shadow, which calls HomeActivity.onOptionsItemSelected with the
        // logout item.
        shadowOf(home).clickMenuItem(R.id.menu_logout);

        assertTrue(home.isFinishing());
        assertNull(new PrefManager(home).getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A fresh LoginActivity stays open, which shows that no student remains stored after
        // logout.
        assertTrue(!Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    /**
     * Sets the date to 1 January of the year yearsAgo years before now. With yearsAgo 16 in a year
     * Y, the date is Y-16-01-01. The date listener runs only after OK is clicked and the looper is
     * idled.
     */
    private static void pickBirthDate(SignupActivity signup, int yearsAgo) {
        signup.findViewById(R.id.bdatetext).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - yearsAgo, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickSignup(SignupActivity signup) {
        ScrollView form = signup.findViewById(R.id.scrollsignup);
        // Scrolls the form to the bottom of its single child, where the signup button is revealed.
        form.scrollTo(0, form.getChildAt(0).getBottom());
        // what the next frame's draw tells the listeners after a scroll
        ReflectionHelpers.callInstanceMethod(form.getViewTreeObserver(), "dispatchOnScrollChanged");
        View button = signup.findViewById(R.id.signup_btn);
        // Fails early if the scroll listener did not reveal the button.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    @Test
    public void signupRecordsAnUnverifiedStudent() throws Exception {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        start.findViewById(R.id.log_signup).performClick();
        assertEquals(SignupActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.name, "Nisha Mehta");
        pickBirthDate(signup, 16);
        ((RadioButton) signup.findViewById(R.id.eleven)).setChecked(true);
        ((RadioButton) signup.findViewById(R.id.biology)).setChecked(true);
        type(signup, R.id.parent_no, "9555000111");
        type(signup, R.id.parent_no_two, "9555000112");
        type(signup, R.id.address, "5 Garden Street, Surat");
        type(signup, R.id.pass, "nisha1");
        type(signup, R.id.cpass, "nisha1");
        clickSignup(signup);
        // Waits until the latest dialog is the OK note rather than the progress dialog.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_done_FPD) != null);

        // Pressing OK on the success note closes the signup screen and opens LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_done_FPD).performClick();
        assertTrue(signup.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = logInThroughForm("9555000111", "nisha1");
        // String.valueOf turns a null message into "null", so the check stays false while the
        // progress dialog is still the latest one.
        Backend.waitFor(() -> String.valueOf(latestDialogMessage()).startsWith("Your account has not been verified"));
        // An unverified account keeps the login screen open instead of moving on.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void loginFormChecksRunInOrder() {
        // Each step fixes only the field that failed last, so the next check in order is the one
        // reached: empty number, short number, empty password, then the network.
        LoginActivity login = logInThroughForm("", "");
        assertEquals("Number Is Required !", field(login, R.id.loginno).getError().toString());

        type(login, R.id.loginno, "12345");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Enter Valide Number !", field(login, R.id.loginno).getError().toString());

        type(login, R.id.loginno, "9876543210");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Password Is Required !", field(login, R.id.loginpass).getError().toString());

        ConnectivityManager connectivity = login.getSystemService(ConnectivityManager.class);
        // A null active network makes Popup.isNetworkAvailable return false, so no request is sent
        // and the offline note is shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(login, R.id.loginpass, "asha123");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Internet Connection Not Available", latestDialogMessage());
    }

    @Test
    public void loginShowsTheServersAnswers() throws Exception {
        LoginActivity unknown = logInThroughForm("9999999999", "x1234");
        // The server's answer for an unknown number lands as an error on the number field.
        Backend.waitFor(() -> field(unknown, R.id.loginno).getError() != null);
        assertEquals("Number is not registered", field(unknown, R.id.loginno).getError().toString());

        LoginActivity wrong = logInThroughForm("9876543210", "wrong");
        Backend.waitFor(() -> field(wrong, R.id.loginpass).getError() != null);
        assertEquals("Wrong password", field(wrong, R.id.loginpass).getError().toString());
        // A wrong password puts the error only on the password field, and nothing is stored.
        assertNull(field(wrong, R.id.loginno).getError());
        assertNull(new PrefManager(wrong).getUserInfo());
    }

    @Test
    public void signupChecksStopAtTheFirstFailure() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        clickSignup(signup);
        assertEquals("Name is required !", field(signup, R.id.name).getError().toString());

        type(signup, R.id.name, "Nisha Mehta");
        clickSignup(signup);
        assertEquals("Please Select Birth Date", field(signup, R.id.bdatetext).getError().toString());

        // Thirty years back is outside the allowed age, so the field text itself is replaced with
        // the refusal.
        pickBirthDate(signup, 30);
        assertEquals("You Are Out Of Age", field(signup, R.id.bdatetext).getText().toString());
        clickSignup(signup);
        // The trailing space is part of the expected error text.
        assertEquals("Please Enter Proper Birth Date ", field(signup, R.id.bdatetext).getError().toString());

        pickBirthDate(signup, 16);
        clickSignup(signup);
        // A missing standard is reported by toast, not as a field error.
        assertEquals("Please Select Standard", ShadowToast.getTextOfLatestToast());

        ((RadioButton) signup.findViewById(R.id.twelve)).setChecked(true);
        ((RadioButton) signup.findViewById(R.id.chemistry)).setChecked(true);
        type(signup, R.id.parent_no, "9123456780");
        clickSignup(signup);
        // Filling only the first parent number makes the check stop on the second one.
        assertEquals("Enter Valide Number !", field(signup, R.id.parent_no_two).getError().toString());
        type(signup, R.id.parent_no_two, "9123456781");
        type(signup, R.id.address, "22 College Lane, Anand");
        type(signup, R.id.pass, "ravi123");
        type(signup, R.id.cpass, "ravi124");
        clickSignup(signup);
        assertEquals("Password not match", field(signup, R.id.cpass).getError().toString());

        // A number that is taken: the server refuses and no note is shown.
        type(signup, R.id.cpass, "ravi123");
        clickSignup(signup);
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !progress.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txt_done_FPD) == null);
    }
}
