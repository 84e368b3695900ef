package rk.com.tutionravi.Connectivity;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rk.com.tutionravi.Model.LoginResponseModel;

/**
 * This class is used as WebService Login call using POST method
 */
public class WSLogin {


    private Context context;

    /**
     * Constructor with ctx
     */
    public WSLogin(Context context) {
        this.context = context;
    }

    /**
     * This method is used to execute the login request
     * send parents number & password for authentication
     */
    public LoginResponseModel executeService(String parents_no, String password) {

        // Execute the request
        WSUtil wsUtil = new WSUtil();
        // The full URL is BASE_URL followed by user_login.php.
        String response = wsUtil.callServiceHttpPost(WSConstants.BASE_URL + WSConstants.METHOD_LOGIN, generateLoginRequest(parents_no, password));

        // Return the filtered response
        return parseResponse(response);
    }

    /**
     * This method is used to Parse response received from login and store data in LoginResponseModel
     */
    private LoginResponseModel parseResponse(String response) {

        // Starts as an empty model so a null, blank or unparsable response still returns an object
        // instead of throwing.
        LoginResponseModel resLoginModel = new LoginResponseModel();

        // Trimming skips whitespace-only bodies.
        if (response != null && response.trim().length() > 0) {

            try {
                Gson gson = new Gson();
                resLoginModel = gson.fromJson(response, LoginResponseModel.class);
            } catch (Exception e) {
                // Parse errors are only logged; the caller gets the empty model and cannot tell a
                // failure from an empty reply.
                e.printStackTrace();
            }
        }
        return resLoginModel;
    }

    /**
     * use to generate request for login
     * send parents number and password to authenticate user
     */
    private RequestBody generateLoginRequest(String parents_no, String password) {
        WSConstants wsConstants = new WSConstants();
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();
        // OkHttp form-encodes the values; both arguments must be non-null, as FormBody.Builder
        // rejects null values.
        formEncodingBuilder.add(wsConstants.PARAMS_PARENTS_NO, parents_no);
        formEncodingBuilder.add(wsConstants.PARAMS_PASSWORD, password);
        return formEncodingBuilder.build();
    }
}
