package rk.com.tutionravi.Connectivity;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rk.com.tutionravi.Model.GetNotificationModel;

/**
 * This class is used as WebService Notification call using POST method
 */
public class WSNotification {


    private Context context;

    /**
     * Constructor with context
     */
    public WSNotification(Context context) {
        this.context = context;
    }

    /**
     * This method is used to execute the notification WebService request
     */
    public GetNotificationModel executeService(String category, String standard) {

        // Execute the request
        WSUtil wsUtil = new WSUtil();
        // Posts to index.php, the same file and the same category and standard fields as WSPaper,
        // but parses the reply as GetNotificationModel.
        String response = wsUtil.callServiceHttpPost(WSConstants.BASE_URL + WSConstants.METHOD_NOTIFICATION, generateNotificationRequest(category, standard));

        // Return the filtered response
        return parseResponse(response);
    }

    /**
     * This method is used to Parse response received from notification call and store data in GetNotificationModel
     */
    private GetNotificationModel parseResponse(String response) {

        // Empty model is the fallback for a null, blank or unparsable response.
        GetNotificationModel getNotificationModel = new GetNotificationModel();

        if (response != null && response.trim().length() > 0) {

            try {
                Gson gson = new Gson();
                getNotificationModel = gson.fromJson(response, GetNotificationModel.class);
            } catch (Exception e) {
                // Errors are only logged, so the caller sees the empty model.
                e.printStackTrace();
            }
        }
        return getNotificationModel;
    }

    /**
     * use to generate request for notifications
     */
    private RequestBody generateNotificationRequest(String category, String standard) {
        WSConstants wsConstants = new WSConstants();
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();

        // Both values must be non-null for FormBody.Builder.add.
        formEncodingBuilder.add(wsConstants.PARAMS_CATEGORY, category);
        formEncodingBuilder.add(wsConstants.PARAMS_STANDARD, standard);

        return formEncodingBuilder.build();
    }
}
