/*
 * Immutable pair of a question and its result, both fixed at construction.
 */
package rk.com.tutionravi;

/**
 * One quiz row: the question and its recorded result.
 */
public class MyModel {

    private String question;
    private String result;

    public MyModel(String question, String result) {
        this.question = question;
        this.result = result;
    }

    public String getQuestion() {
        return question;
    }

    public String getResult() {
        return result;
    }
}
