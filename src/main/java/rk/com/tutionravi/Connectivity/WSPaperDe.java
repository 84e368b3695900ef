package rk.com.tutionravi.Connectivity;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rk.com.tutionravi.Model.GetPaperDetail;

/**
 * This class is used as WebService Paper Detail call using POST method
 */
public class WSPaperDe {


    private Context context;

    /**
     * Constructor with ctx
     */
    public WSPaperDe(Context context) {
        this.context = context;
    }

    /**
     * This method is used to execute the paper detail request
     * send paper name to get its details
     */
    public GetPaperDetail executeService(String paper_name) {

        // Execute the request
        WSUtil wsUtil = new WSUtil();
        // The paper name is the lookup key sent to getPaperDetail.php.
        String response = wsUtil.callServiceHttpPost(WSConstants.BASE_URL + WSConstants.METHOD_PAPER_Detail, generatePaperDetailRequest(paper_name));

        // Return the filtered response
        return parseResponse(response);
    }

    /**
     * This method is used to Parse response received from paper detail call and store data in GetPaperDetail
     */
    private GetPaperDetail parseResponse(String response) {

        // Returned unchanged when the response is null, blank or fails to parse.
        GetPaperDetail getPaperDetail = new GetPaperDetail();

        if (response != null && response.trim().length() > 0) {

            try {
                Gson gson = new Gson();
                getPaperDetail = gson.fromJson(response, GetPaperDetail.class);
            } catch (Exception e) {
                // A parse failure is only logged and yields the empty model.
                e.printStackTrace();
            }
        }
        return getPaperDetail;
    }

    /**
     * use to generate request for paper detail
     */
    private RequestBody generatePaperDetailRequest(String paper_name) {
        WSConstants wsConstants = new WSConstants();
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();
        // paper_name must be non-null; OkHttp form-encodes it.
        formEncodingBuilder.add(wsConstants.PARAMS_PAPER_NAME, paper_name);
        return formEncodingBuilder.build();
    }
}
