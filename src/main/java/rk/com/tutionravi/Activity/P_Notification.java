/*
 * Loads notifications for the stored user's category and standard with Volley and lists them in a
 * RecyclerView. onCreate sets the layout and calls Getnotification, which builds a POST
 * StringRequest whose form fields come from getParams. The response listener parses the JSON into
 * P_N_Model items and sets a PNotificationAdapter, while the error listener only shows a toast.
 * Volley delivers both callbacks on the main thread, so they can touch the views directly.
 */
package rk.com.tutionravi.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rk.com.tutionravi.Adapter.PNotificationAdapter;
import rk.com.tutionravi.Model.P_N_Model;
import rk.com.tutionravi.PrefManager;
import rk.com.tutionravi.R;

public class P_Notification extends AppCompatActivity {

    PNotificationAdapter pNotificationAdapter;
    RecyclerView recyclerView;
    ArrayList<P_N_Model> p_n_modelArrayList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_notificatio);
        Fabric.with(this, new Crashlytics());
        ButterKnife.bind(this);
        recyclerView = findViewById(R.id.noti_rv);
        Getnotification();
    }


    private void Getnotification() {

        // The base address comes from the tution.base.url system property when it is set,
        // otherwise from the built-in default; the endpoint name is appended to it.
        StringRequest strRequest = new StringRequest(Request.Method.POST, System.getProperty("tution.base.url", "https://backend.example/zcvwx/api/tution/") + "getAllDetailNotification.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        try {
                            JSONObject jObj = new JSONObject(ServerResponse);
                            String response = jObj.getString("response");

                            // The response field is compared as a string. A value of 1 shows a
                            // toast and calls onBackPressed, and the method then goes on to read
                            // the result array.
                            if (response.equalsIgnoreCase("1")) {

                                Toast.makeText(P_Notification.this, "No Notification", Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                            // getJSONArray throws JSONException when result is absent. That
                            // exception lands in the catch below, and no adapter is set.
                            JSONArray jsonArray = jObj.getJSONArray("result");


                            p_n_modelArrayList = new ArrayList<>();

                            // Each element must carry category, detail and standard; a missing key
                            // makes getString throw, which abandons the whole list rather than
                            // skipping that item. The standard value is stored through setStd.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                P_N_Model
                                        notificationModel = new P_N_Model();
                                notificationModel.setCategory(jsonObject.getString("category"));
                                notificationModel.setDetail(jsonObject.getString("detail"));
                                notificationModel.setStd(jsonObject.getString("standard"));


                                p_n_modelArrayList.add(notificationModel);

                            }


                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(P_Notification.this);
                            recyclerView.setLayoutManager(linearLayoutManager);

                            pNotificationAdapter = new PNotificationAdapter(P_Notification.this, p_n_modelArrayList);
                            recyclerView.setAdapter(pNotificationAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Concatenating with an empty string turns a null message into the text
                        // null instead of failing.
                        Toast.makeText(P_Notification.this, "" + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams when it builds the request body, so category and standard
                // are read from PrefManager at send time, not when the request object is created.
                PrefManager prefManager = new PrefManager(P_Notification.this);
                Map<String, String> params = new HashMap<>();
                params.put("category", prefManager.getUserInfo().getResult().getCategory());
                params.put("standard", prefManager.getUserInfo().getResult().getStandard());

                return params;

            }

        };

        // A new RequestQueue is created on every call to this method.
        RequestQueue rQueue = Volley.newRequestQueue(P_Notification.this);
        rQueue.add(strRequest);

    }

}
