/*
 * Gson target for one paper's detail reply: a response code and the questions with their answers.
 */
package rk.com.tutionravi.Model;

import java.util.ArrayList;

/**
 * Reply of getPaperDetail.php: each question of one paper with its answer.
 */
public class GetPaperDetail {

    /**
     * Defaults to 0 when absent, as Gson leaves missing fields untouched.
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
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
