/*
 * Gson target whose only field is the reply code.
 */
package rk.com.tutionravi.Model;

/**
 * Reply of updateScore.php: 0 when the score was recorded, 1 when it was not.
 */
public class ScoreUpdateModel {

    private int response;

    public int getResponse() {
        return response;
    }
}
