/*
 * Shows the demo quiz result as "score/total" and lists the questions with their answers through
 * DemoAdapter, all taken from the intent that DemoPaperActivity sends.
 */
package rk.com.tutionravi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import rk.com.tutionravi.Adapter.DemoAdapter;
import rk.com.tutionravi.R;

public class DemoScoreActivity extends AppCompatActivity {
    private TextView totalscore;
    private RecyclerView scoreview;
    ArrayList<String> questions = new ArrayList<>();
    ArrayList<String> answers = new ArrayList<>();
    DemoAdapter demoAdapter;
    double total,score;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoreview);
        Fabric.with(this, new Crashlytics());
        totalscore = (TextView) findViewById(R.id.totalscore);
        scoreview = (RecyclerView) findViewById(R.id.scoreview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        scoreview.setLayoutManager(linearLayoutManager);
        Intent intent = getIntent();
        questions = intent.getStringArrayListExtra("question");
        answers = intent.getStringArrayListExtra("answer");
        // The keys match the ones DemoPaperActivity puts; a missing score or total reads as 0.
        score = intent.getDoubleExtra("score",0);
        total = intent.getDoubleExtra("total",0);

        // Doubles print with a decimal point, for example "26.0/40.0".
        totalscore.setText("  Your Score :    "+score+"/"+total);

        demoAdapter = new DemoAdapter(questions,answers);
        scoreview.setAdapter(demoAdapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super already finishes this screen; a new LoginActivity is started because both the quiz
        // and the login screen were finished on the way here.
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }
}
