package rk.com.tutionravi.Connectivity;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rk.com.tutionravi.Model.GetOldPaperModel;

/**
 * This class is used as WebService Old Papers call using POST method
 */
public class WSOldPaper {


    private Context context;

    /**
     * Constructor with ctx
     */
    public WSOldPaper(Context context) {
        this.context = context;
    }

    /**
     * This method is used to execute the old papers request
     * send student name to get the student's old papers
     */
    public GetOldPaperModel executeService(String student_name) {

        // Execute the request
        WSUtil wsUtil = new WSUtil();
        // The student name is the only field sent to getOldPapers.php.
        String response = wsUtil.callServiceHttpPost(WSConstants.BASE_URL + WSConstants.METHOD_OLD_PAPERS, generateOldPaperRequest(student_name));

        // Return the filtered response
        return parseResponse(response);
    }

    /**
     * This method is used to Parse response received from old papers call and store data in GetOldPaperModel
     */
    private GetOldPaperModel parseResponse(String response) {

        // Empty model is returned when the response is null, blank or cannot be parsed.
        GetOldPaperModel getOldPaperModel = new GetOldPaperModel();

        if (response != null && response.trim().length() > 0) {

            try {
                Gson gson = new Gson();
                getOldPaperModel = gson.fromJson(response, GetOldPaperModel.class);
            } catch (Exception e) {
                // Parse failures are only logged; no exception reaches the caller.
                e.printStackTrace();
            }
        }
        return getOldPaperModel;
    }

    /**
     * use to generate request for old papers
     */
    private RequestBody generateOldPaperRequest(String student_name) {
        WSConstants wsConstants = new WSConstants();
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();
        // student_name must be non-null; OkHttp form-encodes spaces and other special characters.
        formEncodingBuilder.add(wsConstants.PARAMS_STUDENT_NAME, student_name);
        return formEncodingBuilder.build();
    }
}
