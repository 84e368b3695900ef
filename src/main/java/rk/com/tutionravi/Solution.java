/*
 * Shows the question last saved by the adapter through PrefManager and its correct answer, found
 * by scanning Questionbank for an exact text match.
 */
package rk.com.tutionravi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Solution extends AppCompatActivity {

    private TextView ques,soln;
    Questionbank questionbank = new Questionbank();
    PrefManager prefManager;
    String ans;
    String cmp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checksolution);

        ques = (TextView)findViewById(R.id.questions);
        soln = (TextView)findViewById(R.id.solution);

        prefManager = new PrefManager(this);

        ques.setText(prefManager.getQuestion());

        cmp = prefManager.getQuestion();

        // There is no break, so the last matching question wins; if none matches, ans stays null.
        for (int i=0;i<questionbank.getLength();i++){
            if (cmp.equals(questionbank.getQuestion(i))){
                ans = questionbank.getAnswer(i);
            }
        }

        soln.setText(ans);

    }

}
