/*
 * Final quiz screen: reads the "all" results array and the "score" extra sent by MainActivity,
 * shows the total and lists each question with its result. Questions come from its own
 * Questionbank by index, so results[i] must belong to question i. Rows are shown through
 * MyRecyclerViewAdapter, where tapping one opens Solution.
 */
package rk.com.tutionravi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;

public class ScoreView extends AppCompatActivity {

    private RecyclerView rv;
    private TextView totalscore;

    MyModel myModel;
    private Questionbank questionbank = new Questionbank();
    private MainActivity quiz = new MainActivity();
    int score;

    String[] results = new String[10];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoreview);

        rv = (RecyclerView) findViewById(R.id.scoreview);
        totalscore = (TextView)findViewById(R.id.totalscore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);


       Intent intent = getIntent();
        // This replaces the array created at the field; getStringArrayExtra returns null when the
        // extra is absent.
        results = intent.getStringArrayExtra("all");
        score = intent.getIntExtra("score",0);
        // The denominator is fixed at 10 and does not follow questionbank.getLength().
        totalscore.setText("Your Score : "+ score +"/10");

        ArrayList<MyModel> myModelList = new ArrayList<>();

        // one row per question with its result
        for (int i = 0; i < questionbank.getLength(); i++) {

            // Pairs question i with result i, so results must hold at least getLength entries.
            myModelList.add(new MyModel(questionbank.getQuestion(i), results[i]));
        }
        // This activity is passed as the context that the adapter uses to start Solution and to
        // open preferences.
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(myModelList,this);
        rv.setAdapter(adapter);

    }


}
