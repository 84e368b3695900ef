/*
 * Shows the result of a finished paper and reports it to a web service. It reads the score and
 * question list that PaperActivity put in its arguments and displays score over total, counting 4
 * marks per question. The questions are listed through ScoreViewAdapter. When the network is
 * available, AsyncScore sends the paper name, user name, total, date and score.
 */
package rk.com.tutionravi.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rk.com.tutionravi.Adapter.ScoreViewAdapter;
import rk.com.tutionravi.Connectivity.WSScore;
import rk.com.tutionravi.Model.GetPaperModel;
import rk.com.tutionravi.Model.ScoreUpdateModel;
import rk.com.tutionravi.PrefManager;
import rk.com.tutionravi.R;
import rk.com.tutionravi.Util.Popup;

public class ScoreView extends Fragment {

    private View fragmentView;
    private RecyclerView scoreview;
    private LinearLayout score_linear;

    private GetPaperModel.Result detail;
    ArrayList<GetPaperModel.Paper> results;
    private double score;
    private int total;
    private TextView totalscore;
    String name;
    String parentnum;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.scoreview, container, false);

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Fabric.with(getActivity(), new Crashlytics());

        scoreview = (RecyclerView) view.findViewById(R.id.scoreview);

        Bundle bundle = getArguments();
        // The keys "score" and "question" must match the ones PaperActivity writes before adding
        // this fragment.
        score = bundle.getDouble("score");

        score_linear = (LinearLayout) view.findViewById(R.id.score_linear);

        results = (ArrayList<GetPaperModel.Paper>) bundle.getSerializable("question");

        totalscore = (TextView) view.findViewById(R.id.totalscore);

        // Uses the same 4-marks-per-question rule as PaperActivity's total. Because score is a
        // double, 10 questions and a score of 26 show "26.0/40".
        total = results.size()*4;

        totalscore.setText("  Your Score :    "+score+"/"+total);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        scoreview.setLayoutManager(linearLayoutManager);
        ScoreViewAdapter scoreViewAdapter = new ScoreViewAdapter(detail,results);
        scoreview.setAdapter(scoreViewAdapter);


        PrefManager prefManager = new PrefManager(getActivity());
        name = prefManager.getUserInfo().getResult().getName();
        parentnum = prefManager.getUserInfo().getResult().getParentsNo();


        //--------------get today date --------------------
        Date c = Calendar.getInstance().getTime();
        // Formats the date as a four-digit year, then a two-digit month and day, separated by
        // hyphens, in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);

        if (Popup.getIntance().isNetworkAvailable(getActivity())) {
            // The argument order fixes where each value lands in WSScore.executeService: paper
            // name, student name, total, date, score. The paper name comes from the first
            // question, so the list must hold at least one entry.
            new AsyncScore().execute(
                    results.get(0).getPaperName(),
                    name,
                    String.valueOf(total),
                    formattedDate,
                    String.valueOf(score)
            );
        }
        else
            Popup.getIntance().okbtnPopupDialog(getActivity(),
                    "Note",
                    "Internet Connection Not Available");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //------------------------asyn score-------------------------
    private class AsyncScore extends AsyncTask<String,Void,Void> {

        private WSScore wsScore;
        private ScoreUpdateModel scoreUpdateModel;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            wsScore = new WSScore(getActivity());
            // Runs off the main thread. The reply is kept in the task field so onPostExecute can
            // read it on the main thread.
            scoreUpdateModel = wsScore.executeService(strings[0],
                                                      strings[1],
                                                      strings[2],
                                                      strings[3],
                                                      strings[4]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A response code of 1 shows the "Score Not Updated" snackbar anchored on
            // score_linear; any other code shows nothing.
            if (scoreUpdateModel.getResponse()==1) {

                Snackbar.make(score_linear, "Score Not Updated", Snackbar.LENGTH_LONG).show();
            }

            String message ="In Today's test paper " + name + " got marks " + score + " out of " + total +
                    "\n\nFrom : Example Coaching Centre\n"+ "John Doe 00000 00000";

        }


    }


}
