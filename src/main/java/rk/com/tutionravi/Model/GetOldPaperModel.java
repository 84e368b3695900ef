/*
 * Gson target for the old-papers reply: a code, a message and one entry per scored paper.
 */
package rk.com.tutionravi.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of getOldPapers.php: the papers a student has a recorded score for.
 */
public class GetOldPaperModel {

    private int response;
    private String msg;
    /**
     * Null, not empty, when the reply has no result key.
     */
    private ArrayList<Result> result;

    public int getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Result> getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("paper_name")
        private String paperName;
        /**
         * Scores arrive and stay as strings; callers must parse them before any arithmetic.
         */
        @SerializedName("total_score")
        private String totalScore;
        @SerializedName("achieved_score")
        private String achievedScore;
        /**
         * Kept unparsed in whatever format the server sends, so any sorting or display formatting
         * happens elsewhere.
         */
        private String date;

        public String getPaperName() {
            return paperName;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getAchievedScore() {
            return achievedScore;
        }

        public String getDate() {
            return date;
        }
    }
}
