/*
 * Gson target for the notification reply: a response code and a list of paper name and time pairs.
 */
package rk.com.tutionravi.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of index.php read as today's papers: name and time of each.
 */
public class GetNotificationModel {

    /**
     * Stays 0 when the key is absent, because Gson leaves missing fields at their defaults.
     */
    private int response;
    private ArrayList<Result> result;

    public int getResponse() {
        return response;
    }

    public ArrayList<Result> getResult() {
        return result;
    }

    public static class Result {
        /**
         * Maps the JSON key paper_name; time stays the raw string sent by the server.
         */
        @SerializedName("paper_name")
        private String paperName;
        private String time;

        public String getPaperName() {
            return paperName;
        }

        public String getTime() {
            return time;
        }
    }
}
