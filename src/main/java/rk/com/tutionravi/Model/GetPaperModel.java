/*
 * One Gson target shared by several reply shapes of the paper call. Which of result, paper, timer
 * and seconds are filled depends on the reply; absent keys leave the lists null, timer null and
 * seconds 0. Paper is Serializable so a question list can travel in an Intent extra or Bundle.
 */
package rk.com.tutionravi.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of index.php read as the paper: today's papers, the open paper's questions with the
 * seconds each question gets, or the seconds until the next paper opens.
 */
public class GetPaperModel {

    /**
     * Null when the reply carries no paper names.
     */
    private ArrayList<Result> result;
    /**
     * The open paper's questions, each with four options and its answer; null when no paper is
     * open.
     */
    private ArrayList<Paper> paper;
    private String timer;
    /**
     * An int, so a missing key and an actual 0 both read as 0.
     */
    private int seconds;

    public ArrayList<Result> getResult() {
        return result;
    }

    public ArrayList<Paper> getPaper() {
        return paper;
    }

    public String getTimer() {
        return timer;
    }

    public int getSeconds() {
        return seconds;
    }

    public static class Result {
        @SerializedName("paper_name")
        private String paperName;

        public String getPaperName() {
            return paperName;
        }
    }

    public static class Paper implements Serializable {
        private String question;
        private String optA;
        private String optB;
        private String optC;
        private String optD;
        private String answer;
        /**
         * Each question repeats its paper's name under the key paper_name.
         */
        @SerializedName("paper_name")
        private String paperName;

        public String getQuestion() {
            return question;
        }

        public String getOptA() {
            return optA;
        }

        public String getOptB() {
            return optB;
        }

        public String getOptC() {
            return optC;
        }

        public String getOptD() {
            return optD;
        }

        public String getAnswer() {
            return answer;
        }

        public String getPaperName() {
            return paperName;
        }
    }
}
