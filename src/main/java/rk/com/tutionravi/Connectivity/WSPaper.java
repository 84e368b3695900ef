package rk.com.tutionravi.Connectivity;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rk.com.tutionravi.Model.GetPaperModel;

/**
 * This class is used as WebService Get Paper call using POST method
 */
public class WSPaper {


    private Context context;

    /**
     * Constructor with ctx
     */
    public WSPaper(Context context) {
        this.context = context;
    }

    /**
     * This method is used to execute the Get_paper WebService request
     */
    public GetPaperModel executeService(String category, String standard) {

        // Execute the request
        WSUtil wsUtil = new WSUtil();
        // Posts category and standard to index.php, the same file WSNotification uses.
        String response = wsUtil.callServiceHttpPost(WSConstants.BASE_URL + WSConstants.METHOD_PAPER, generatePaperRequest(category, standard));

        // Return the filtered response
        return parseResponse(response);
    }

    /**
     * This method is used to Parse response received from Get Paper call and store data in GetPaperModel
     */
    private GetPaperModel parseResponse(String response) {

        // Fallback empty model for a null, blank or unparsable response.
        GetPaperModel getPaperModel = new GetPaperModel();

        if (response != null && response.trim().length() > 0) {

            try {
                Gson gson = new Gson();
                getPaperModel = gson.fromJson(response, GetPaperModel.class);
            } catch (Exception e) {
                // Errors are logged only, so callers must treat the empty model as a possible
                // failure.
                e.printStackTrace();
            }
        }
        return getPaperModel;
    }

    /**
     * use to generate request for Get Paper
     */
    private RequestBody generatePaperRequest(String category, String standard) {
        WSConstants wsConstants = new WSConstants();
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();

        // Both values must be non-null; FormBody.Builder rejects null.
        formEncodingBuilder.add(wsConstants.PARAMS_CATEGORY, category);
        formEncodingBuilder.add(wsConstants.PARAMS_STANDARD, standard);

        return formEncodingBuilder.build();
    }
}
