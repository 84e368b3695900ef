package rk.com.tutionravi.Connectivity;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rk.com.tutionravi.Model.LoginResponseModel;

/**
 * This class is used as WebService SignUp call using POST method
 */
public class WSSignUp {

    private Context context;

    /**
     * Constructor with ctx
     */
 public WSSignUp(Context context) {
        this.context = context;
    }

    /**
     * This method is used to execute the sign up request
     * send the student's details for registration
     */
    public LoginResponseModel executeService(String name, String bdate, String password, String categoty, String standard, String parentsNo, String parentsNo2,
                                             String address) {

        // Execute the request
        WSUtil wsUtil = new WSUtil();
        // Eight registration fields are posted to signup.php, and the reply is parsed into the
        // same LoginResponseModel that WSLogin uses.
        String response = wsUtil.callServiceHttpPost(WSConstants.BASE_URL + WSConstants.METHOD_SIGNUP,
                generateSignUpRequest(name, bdate, password, categoty, standard, parentsNo, parentsNo2, address));

        // Return the filtered response
        return parseResponse(response);
    }

    /**
     * This method is used to Parse response received from sign up and store data in LoginResponseModel
     */
    private LoginResponseModel parseResponse(String response) {

        // Empty model is returned when the reply is null, blank or unparsable.
        LoginResponseModel resLoginModel = new LoginResponseModel();

        if (response != null && response.trim().length() > 0) {

            try {
                Gson gson = new Gson();
                resLoginModel = gson.fromJson(response, LoginResponseModel.class);
            } catch (Exception e) {
                // Only logged, so a failed sign-up and an empty reply look the same to the caller.
                e.printStackTrace();
            }
        }
        return resLoginModel;
    }

    /**
     * use to generate request for sign up
     */
    private RequestBody generateSignUpRequest(String name, String bdate, String password, String categoty
            , String standard, String parentsNo, String parentsNo2, String address) {
        WSConstants wsConstants = new WSConstants();
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();

        // Uses the same parents_no and password keys that WSLogin sends. All eight values must be
        // non-null, including parentsNo2 and address, because FormBody.Builder.add rejects null.
        formEncodingBuilder.add(wsConstants.PARAMS_NAME, name);
        formEncodingBuilder.add(wsConstants.PARAMS_BIRTHDATE, bdate);
        formEncodingBuilder.add(wsConstants.PARAMS_PASSWORD, password);
        formEncodingBuilder.add(wsConstants.PARAMS_CATEGORY, categoty);
        formEncodingBuilder.add(wsConstants.PARAMS_STANDARD, standard);
        formEncodingBuilder.add(wsConstants.PARAMS_PARENTS_NO, parentsNo);
        formEncodingBuilder.add(wsConstants.PARAMS_PARENTS_NO2, parentsNo2);
        formEncodingBuilder.add(wsConstants.PARAMS_ADDRESS, address);

        return formEncodingBuilder.build();
    }
}
