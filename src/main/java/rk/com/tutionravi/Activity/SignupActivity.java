/*
 * Runs the student sign-up screen: a birth-date picker fills a read-only field and rejects ages
 * outside 14 to 21, the sign-up button is shown only once the form is scrolled to its end, and
 * tapping it checks connectivity and then validates the fields one at a time in a fixed order.
 * When every check passes, the form values go to AsyncSignUp, which calls WSSignUp off the main
 * thread and, on response 0, shows a note that leads to LoginActivity. The activity fields hold
 * the views found in onCreate plus the chosen birth day, month and year, which only the picker
 * callback writes.
 */
package rk.com.tutionravi.Activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;

import rk.com.tutionravi.Connectivity.WSSignUp;
import rk.com.tutionravi.Model.LoginResponseModel;
import rk.com.tutionravi.R;
import rk.com.tutionravi.Util.Popup;

public class SignupActivity extends AppCompatActivity {

    EditText name, parentsno, parentsno_two, address, pass, cpass,datetext;
    RadioGroup std_grup, subject_grup;
    ScrollView scrollsign;
    RadioButton std_button, subject_button;
    ProgressDialog progressDialog;
    TextInputLayout dateofbirth;
    Button signup_btn;
    Calendar calendar;
    /**
     * Birth day, 1-based month and year from the last picker choice, kept so the age can be
     * computed against today.
     */
    int bdate,bmonth,byear;
  /**
   * Last picked date as unpadded day/month/year text, for example 5/3 and the year for day 5 of
   * month 3.
   */
  String date;


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        Fabric.with(this,new Crashlytics());
        subject_grup = (RadioGroup) findViewById(R.id.subgrup);
        std_grup = (RadioGroup) findViewById(R.id.stdgrup);
        scrollsign = (ScrollView) findViewById(R.id.scrollsignup);
        progressDialog = new ProgressDialog(this);
        dateofbirth = (TextInputLayout) findViewById(R.id.dateof);
        datetext=(EditText)findViewById(R.id.bdatetext);
        signup_btn = (Button) findViewById(R.id.signup_btn);
        name = (EditText) findViewById(R.id.name);
        parentsno = (EditText) findViewById(R.id.parent_no);
        parentsno_two = (EditText) findViewById(R.id.parent_no_two);
        address = (EditText) findViewById(R.id.address);
        pass = (EditText) findViewById(R.id.pass);
        cpass = (EditText) findViewById(R.id.cpass);
        // TYPE_NULL keeps the soft keyboard from opening, so the field is filled only through the
        // date picker below.
        datetext.setInputType(InputType.TYPE_NULL);
        datetext.requestFocus();
        datetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                int yy=calendar.get(Calendar.YEAR);
                int mm=calendar.get(Calendar.MONTH);
                int dd=calendar.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date; Calendar months are 0-based, so mm is passed
                // as read and the +1 is applied only in the callback.
                DatePickerDialog datePicker=new DatePickerDialog(SignupActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                       date=String.valueOf(dayOfMonth) + '/'
                                + String.valueOf(monthOfYear + 1) + '/'
                                + String.valueOf(year);

                        bdate= dayOfMonth;
                        byear= year;
                        bmonth=monthOfYear+1;
                        Calendar today = Calendar.getInstance();
                        // Whole years from the year difference, reduced by one when the birthday
                        // is still ahead: with a year difference of 16, birth month 3 day 15 and
                        // today month 3 day 10, the month test ties and 10 < 15, so age becomes
                        // 15.
                        int age = today.get(Calendar.YEAR) - byear;
                        // birthday not reached yet this year
                        int todayMonth = today.get(Calendar.MONTH) + 1;
                        if (todayMonth < bmonth
                                || (todayMonth == bmonth && today.get(Calendar.DAY_OF_MONTH) < bdate)){
                            age--;
                        }
                        // Ages 14 to 21 inclusive are accepted; any other age writes the exact
                        // text that the validation chain below matches to block sign-up.
                        if (age<=21 && age >=14) {
                            datetext.setText(date);
                        }else {
                            datetext.setText("You Are Out Of Age");
                        }
                    }
                },yy,mm,dd);
                datePicker.show();
            }
        });

        scrollsign.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                                                                                @Override
                                                                                public void onScrollChanged() {
                                                                                    if (scrollsign != null) {
                                                                                        // At the bottom when the child's bottom edge is
                                                                                        // within the visible window: child bottom 2000,
                                                                                        // height 800 and scrollY 1200 give 2000 <= 2000, so
                                                                                        // the button appears; scrolling back up hides it
                                                                                        // again.
                                                                                        if (scrollsign.getChildAt(0).getBottom()
                                                                                                <= (scrollsign.getHeight() + scrollsign.getScrollY())) {
                                                                                            //scroll view is at bottom
                                                                                            signup_btn.setVisibility(View.VISIBLE);
                                                                                        } else {
                                                                                            //scroll view is not at bottom
                                                                                            signup_btn.setVisibility(View.INVISIBLE);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
        );
        signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Both stay null unless the checked radio id is one of the cases below; the checks
              // at the unchecked-group branches stop sign-up before null values reach the request
              // when nothing is checked.
              String std=null,subject=null;
               int select_sub = subject_grup.getCheckedRadioButtonId();
                int select_std = std_grup.getCheckedRadioButtonId();
                switch (select_std){
                    case R.id.eleven:
                        std="11";   //standard
                        break;
                    case R.id.twelve:
                        std="12";  //standard
                        break;
                }
                switch (select_sub){
                    case R.id.biology:
                        subject="English";
                        break;
                    case R.id.chemistry:
                        subject="chemistry";
                        break;
                    case R.id.physics:
                        subject="Gujarati";
                        break;
                }
                std_button = (RadioButton) findViewById(select_std);
                subject_button = (RadioButton) findViewById(select_sub);

                // Without a connected network, only the popup is shown and no field is validated.
                if (isConnectingToInternet(SignupActivity.this)) {
                    // Each branch sets a single error and stops, so at most one problem is
                    // reported per tap, in this order: name, birth date, standard, subject, first
                    // number, second number, address, password, confirmation.
                    if (name.getText().toString().equalsIgnoreCase("")) {
                        name.setError("Name is required !");
                    } else if (name.getText().toString().length() <= 3) {
                        name.setError("Enter Proper Name");
                    }
                    else if (datetext.getText().toString().equalsIgnoreCase("")) {
                        datetext.setError("Please Select Birth Date");
                    }
                    else if (datetext.getText().toString().equalsIgnoreCase("You Are Out Of Age")) {
                        datetext.setError("Please Enter Proper Birth Date ");
                    }
                    else if(std_grup.getCheckedRadioButtonId() == -1) {
                        Toast.makeText(SignupActivity.this, "Please Select Standard", Toast.LENGTH_SHORT).show();
                    }
                    else if(subject_grup.getCheckedRadioButtonId() == -1) {
                        Toast.makeText(SignupActivity.this, "Please Select Subject", Toast.LENGTH_SHORT).show();
                    }
                    else if (parentsno.getText().toString().equalsIgnoreCase("")) {
                        parentsno.setError("Number is required !");
                    }
                    else if (parentsno.getText().toString().length() >= 9 && parentsno.getText().toString().length() <= 10) {
                        // Address and password checks run only when the second number has at least
                        // 9 characters; a shorter one gets its own error.
                        if (parentsno_two.getText().toString().length() >= 9) {
                            if (address.getText().toString().equalsIgnoreCase("")) {
                                address.setError("Address Required !");
                            }
                            else if (address.getText().toString().length() <= 10) {
                                address.setError("Please Enter Proper Address !");
                            }
                            else if (pass.getText().toString().equalsIgnoreCase("")) {
                                pass.setError("Set your password");
                            }
                            else if (pass.getText().toString().length() >= 4 && pass.getText().toString().length() <= 10) {
                                if (cpass.getText().toString().equalsIgnoreCase("")) {
                                    cpass.setError("Confirm Password Required !");
                                }
                                else if (!cpass.getText().toString().equals(pass.getText().toString())) {
                                    cpass.setError("Password not match");
                                }
                                else {
                                    // The argument order matters: doInBackground passes the
                                    // strings to executeService by position, as name, birth date
                                    // text, password, subject, standard, first number, second
                                    // number, address.
                                    new AsyncSignUp().execute(name.getText().toString(), datetext.getText().toString(), pass.getText().toString(), subject ,std, parentsno.getText().toString(), parentsno_two.getText().toString(), address.getText().toString());
                                }
                            }
                            else {
                                pass.setError("Must Required 4 to 10 Character");
                            }
                        }
                        else {
                            parentsno_two.setError("Enter Valide Number !");
                        }
                    }
                    else {
                        parentsno.setError("Enter Valide Number !");
                    }
                } else {
                    Popup.getIntance().okbtnPopupDialog(SignupActivity.this,"Note","Internet Connection Not Available");
                }
            }
        });
    }

    /**
     * Sends the sign-up request on a background thread and reacts on the main thread; its own
     * progressDialog field is the one shown and dismissed here, separate from the activity's field
     * of the same name.
     */
    private class AsyncSignUp extends AsyncTask<String, Void, Void> {
        private WSSignUp wsSignUp;
        private LoginResponseModel resLoginModel;
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(SignupActivity.this, "", "Please wait");

        }

        @Override
        protected Void doInBackground(String... strings) {
            wsSignUp = new WSSignUp(SignupActivity.this);
            // The result is stored in a field because doInBackground returns nothing;
            // onPostExecute reads it on the main thread.
            resLoginModel = wsSignUp.executeService(strings[0], strings[1], strings[2], strings[3],strings[4],strings[5],strings[6],strings[7]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only response 0 shows the verification note; any other response just closes the
            // progress dialog, leaving the form as it was.
            if (resLoginModel.getResponse() == 0) {
                final Dialog dialog = new Dialog(SignupActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.dialog_ok_button, null, false);
                dialog.setContentView(view);
                Window window = dialog.getWindow();
                // The window is stretched to full screen with no dimming and a transparent
                // background, so the inflated layout alone defines what is seen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                TextView tv_title, tv_message;
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_message = (TextView) view.findViewById(R.id.tv_message);
                tv_message.setText("Your account will be verified by your teacher.\nOnce it is successfull verified you can Login");
                tv_title.setText("Note");
                TextView txt_done_FPD = (TextView) view.findViewById(R.id.txt_done_FPD);
                // Done closes the note, opens LoginActivity and finishes this activity so Back
                // does not return to the filled form.
                txt_done_FPD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
            }
            // The progress dialog is closed after the note is shown, on both success and other
            // responses.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Scans every network the manager reports and returns true on the first one in the CONNECTED
     * state; a null manager or null array gives false.
     */
    private boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows a custom notice in an AlertDialog whose OK opens DemoPaperActivity and finishes this
     * activity.
     */
    private void showinfo() {

        final View promptView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_informaton, null);
        final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(this).create();

        final TextView title = (TextView) promptView.findViewById(R.id.tv_title_speciality);
        final TextView ok = (TextView) promptView.findViewById(R.id.txt_ok_spec_button);
        title.setText("Notice ");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignupActivity.this,DemoPaperActivity.class));
                alertD.dismiss();
                finish();

            }
        });
        alertD.setView(promptView);
        alertD.show();
    }
}
