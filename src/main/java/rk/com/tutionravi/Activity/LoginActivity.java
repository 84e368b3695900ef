/*
 * Signs a student in with a number and password, or opens the demo paper without an account.
 * onStart sends a user already stored by PrefManager straight to HomeActivity. Otherwise the login
 * button checks the fields and the network, and AsyncLogin calls WSLogin off the main thread. In
 * onPostExecute it then either stores the user and opens HomeActivity or marks the wrong field
 * with the server's message. The demo button goes through a notice dialog to DemoPaperActivity.
 */
package rk.com.tutionravi.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import rk.com.tutionravi.Constant;
import rk.com.tutionravi.Connectivity.WSLogin;
import rk.com.tutionravi.Model.LoginResponseModel;
import rk.com.tutionravi.PrefManager;
import rk.com.tutionravi.R;
import rk.com.tutionravi.Util.Popup;

public class LoginActivity extends AppCompatActivity {
    Button login, signup;
    EditText loginno, loginpass;
    ProgressDialog progressDialog;
    SharedPreferences sp;
    Button demo_paper;

    @Override
    protected void onStart() {
        // onStart runs after onCreate and again whenever the screen becomes visible, so a stored
        // user skips the form each time, including on a return to this screen.
        super.onStart();
        PrefManager prefManager = new PrefManager(this);
        if (prefManager.getUserInfo() != null) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Fabric.with(this, new Crashlytics());
        sp = getSharedPreferences(Constant.PREF_FILE, Context.MODE_PRIVATE);

        signup = (Button) findViewById(R.id.log_signup);
        loginno = (EditText) findViewById(R.id.loginno);
        loginpass = (EditText) findViewById(R.id.loginpass);
        demo_paper = (Button) findViewById(R.id.demo_paper);

        login = (Button) findViewById(R.id.login_btn);
        progressDialog = new ProgressDialog(this);

        demo_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showinfo();
            }
        });

        signup.setOnClickListener(new View.OnClickListener() {
            // Animates the signup button into SignupActivity as a shared element, matched by its
            // transition name.
            @SuppressLint("NewApi")
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(LoginActivity.this, signup, ViewCompat.getTransitionName(signup));
                startActivity(intent, options.toBundle());
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: number present, number 9 or 10 characters long,
                // password present, network available, and only then is the request sent; for
                // example "12345" gets "Enter Valide Number !". The length is counted on the raw
                // text, while the request sends trimmed values.
                if (loginno.getText().toString().equalsIgnoreCase("")) {
                    loginno.setError("Number Is Required !");
                } else if (loginno.getText().toString().length() >= 9 &&
                        loginno.getText().toString().length() <= 10) {
                    if (loginpass.getText().toString().equalsIgnoreCase("")) {
                        loginpass.setError("Password Is Required !");
                    } else {
                        if (Popup.getIntance().isNetworkAvailable(LoginActivity.this)) {
                            // Number and password are passed in this order; doInBackground reads
                            // them as strings[0] and strings[1].
                            new AsyncLogin().execute(loginno.getText().toString().trim(),
                                    loginpass.getText().toString().trim());
                        } else {
                            Popup.getIntance().okbtnPopupDialog(LoginActivity.this, "Note", "Internet Connection Not Available");
                        }
                    }
                } else {
                    loginno.setError("Enter Valide Number !");
                }
            }
        });

    }

    private void showinfo() {
        // Shows the notice dialog that opens the demo paper
        View promptView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_informaton, null);
        final AlertDialog alertD = new AlertDialog.Builder(this).create();

        final TextView title = (TextView) promptView.findViewById(R.id.tv_title_speciality);
        final TextView ok = (TextView) promptView.findViewById(R.id.txt_ok_spec_button);
        title.setText("Notice");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the quiz and finishes this screen, which is why the score screen's back
                // handling has to start login again.
                startActivity(new Intent(LoginActivity.this,DemoPaperActivity.class));
                alertD.dismiss();
                finish();
            }
        });
        alertD.setView(promptView);
        alertD.show();
    }

    // This Class is used to Login the User
    private class AsyncLogin extends AsyncTask<String, Void, Void> {
        private WSLogin wsLogin;
        private LoginResponseModel resLoginModel;
        /**
         * The task's own dialog, shown in onPreExecute and dismissed at the end of onPostExecute,
         * separate from the activity's progressDialog field.
         */
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(LoginActivity.this, "", "Please wait");
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Runs on a worker thread; the result is kept in resLoginModel for onPostExecute,
            // which runs on the main thread.
            wsLogin = new WSLogin(LoginActivity.this);
            resLoginModel = wsLogin.executeService(strings[0], strings[1]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Response code 0 leads to the account-status check; codes 1 and 2 mark the password
            // or number field with the server's message.
            if (resLoginModel.getResponse() == 0) {
                // Status "0" keeps the user on this screen with a notice; any other status stores
                // the response in PrefManager, which onStart checks later, and opens HomeActivity.
                if (resLoginModel.getResult().getStatus().equals("0")) {
                    Popup.getIntance().okbtnPopupDialog(LoginActivity.this, "Note",
                            "Your account has not been verified by your teacher\nPlease wait or contact your teacher.");
                } else {
                    PrefManager prefManager = new PrefManager(LoginActivity.this);
                    prefManager.setUserInfo(resLoginModel);
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    // The extra named KEY_EMAIL carries the entered number.
                    intent.putExtra("KEY_EMAIL", loginno.getText().toString());
                    startActivity(intent);
                    finish();
                }
            } else {
                // Each field gets the message only for its own code and is cleared otherwise, so a
                // code other than 1 or 2 clears both fields.
                if (resLoginModel.getResponse() == 2) {
                    loginno.setError(resLoginModel.getMsg());
                    loginno.requestFocus();
                } else {
                    loginno.setError(null);
                }
                if (resLoginModel.getResponse() == 1) {
                    loginpass.setError(resLoginModel.getMsg());
                    loginpass.requestFocus();
                } else {
                    loginpass.setError(null);
                }
            }
            // Runs for every outcome, after either branch.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
