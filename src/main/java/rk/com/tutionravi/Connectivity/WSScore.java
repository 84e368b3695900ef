package rk.com.tutionravi.Connectivity;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rk.com.tutionravi.Model.ScoreUpdateModel;

/**
 * This class is used as WebService Score Update call using POST method
 */
public class WSScore {


    private Context context;

    /**
     * Constructor with ctx
     */
    public WSScore(Context context) {
        this.context = context;
    }

    /**
     * This method is used to execute the score update request
     */
    public ScoreUpdateModel executeService(String paper_name, String student_name,
                                           String total_score, String date, String achieved_score) {

        // Execute the request
        WSUtil wsUtil = new WSUtil();
        // Sends all five values as form strings in one POST to updateScore.php.
        String response = wsUtil.callServiceHttpPost(WSConstants.BASE_URL + WSConstants.METHOD_SCORE,
                generateScoreRequest(paper_name, student_name, total_score, date, achieved_score));

        // Return the filtered response
        return parseResponse(response);
    }

    /**
     * This method is used to Parse response received from score update and store data in ScoreUpdateModel
     */
    private ScoreUpdateModel parseResponse(String response) {

        // Empty model is the result for a null, blank or unparsable reply.
        ScoreUpdateModel scoreUpdateModel = new ScoreUpdateModel();

        if (response != null && response.trim().length() > 0) {

            try {
                Gson gson = new Gson();
                scoreUpdateModel = gson.fromJson(response, ScoreUpdateModel.class);
            } catch (Exception e) {
                // Failures are logged only; the caller cannot tell them from an empty reply.
                e.printStackTrace();
            }
        }
        return scoreUpdateModel;
    }

    /**
     * use to generate request for score update
     */
    private RequestBody generateScoreRequest(String paper_name, String student_name,
                                             String total_score, String date, String achieved_score) {
        WSConstants wsConstants = new WSConstants();
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();

        // Every value is sent as text, e.g. total "25" and achieved "18"; the format of date is
        // left to the caller. None may be null, since FormBody.Builder rejects null values.
        formEncodingBuilder.add(wsConstants.PARAMS_PAPER_NAME, paper_name);
        formEncodingBuilder.add(wsConstants.PARAMS_STUDENT_NAME, student_name);
        formEncodingBuilder.add(wsConstants.PARAMS_TOTAL_SCORE, total_score);
        formEncodingBuilder.add(wsConstants.PARAMS_DATE, date);
        formEncodingBuilder.add(wsConstants.PARAMS_ACHIEVED_SCORE, achieved_score);
        return formEncodingBuilder.build();
    }
}
