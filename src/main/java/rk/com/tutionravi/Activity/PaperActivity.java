/*
 * Runs a timed multiple-choice paper inside a fragment. AsyncPaper fetches the paper for the
 * stored user's category and standard. Depending on the result, it starts the quiz, shows a
 * countdown before fetching again, or reports that no paper exists. During the quiz, setQuestions
 * shows one question at a time and restarts the shared per-question countDownTimer, and either an
 * option tap or timer expiry scores the current question and advances. plus, minus, total and
 * mQuestionNo are reset on each fetch that returns questions, and the answer handlers read them.
 * After the last question, the score and the question list go to ScoreView, which is added over
 * this fragment while this fragment is hidden.
 */
package rk.com.tutionravi.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rk.com.tutionravi.Connectivity.WSPaper;
import rk.com.tutionravi.Model.GetPaperModel;
import rk.com.tutionravi.PrefManager;
import rk.com.tutionravi.R;
import rk.com.tutionravi.Util.Popup;

public class PaperActivity extends Fragment {

    View fragmentView;
    private TextView question;
    private TextView timer;

    private RadioGroup options;
    private RadioButton optA;
    private RadioButton optB;
    private RadioButton optC;
    private RadioButton optD;
    private LinearLayout paper;
    private TextView late_note;
    private SwipeRefreshLayout refresh;

    /**
     * Holds the text of the tapped option. It is compared with RealAnswer by string equality, so a
     * question is marked correct only when the option text matches the answer text exactly.
     */
    String UserAnswer="";

    private GetPaperModel getPaperModel;
    ArrayList<GetPaperModel.Result> results = new ArrayList<GetPaperModel.Result>();
    GetPaperModel.Paper details;
    ArrayList<GetPaperModel.Paper> paper_list = new ArrayList<GetPaperModel.Paper>();
    int musicPosition=0;
    /**
     * The final score is computed only at the end, as total minus minus. plus collects 4 per
     * correct answer but is never part of score.
     */
    double score=0;
    double plus=0;
    double minus=0;

    /**
     * Index of the next question to show. setQuestions increments it after filling the views, so
     * while a question is on screen it is one past that question's index.
     */
    private int mQuestionNo = 0;
    boolean isCounterRunning = false;

    MediaPlayer mediaPlayer;
    int time;
    /**
     * Correct answer of the question currently displayed. setQuestions sets it before mQuestionNo
     * advances, so the answer handlers compare against the visible question.
     */
    String RealAnswer = "";
    static int sec;
    static int count = 0;

    /**
     * Maximum marks, set after a fetch at 4 per question, so 10 questions give 40.
     */
    double total;
    Long hour;
    Long minutes;

    /**
     * countDownTimer times a single question and is reused for every question. timeRemainig counts
     * down to a refetch when a fetch returned results but no questions.
     */
    public CountDownTimer countDownTimer,timeRemainig;
    String startTimer;
    VideoView mVideoView;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.activity_paper, container, false);
        Fabric.with(getActivity(), new Crashlytics());
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes onViewCreated has already run, since mediaPlayer and mVideoView are created
        // there. The playback position is kept in musicPosition.
        mediaPlayer.pause();

        musicPosition=mediaPlayer.getCurrentPosition();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.start();


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        question = (TextView) view.findViewById(R.id.que);
        timer = (TextView) view.findViewById(R.id.timer);

        options = (RadioGroup) view.findViewById(R.id.radio_gp);
        optA = (RadioButton) view.findViewById(R.id.ans1);
        optB = (RadioButton) view.findViewById(R.id.ans2);
        optC = (RadioButton) view.findViewById(R.id.ans3);
        optD = (RadioButton) view.findViewById(R.id.ans4);
        paper = (LinearLayout) view.findViewById(R.id.paper_constratint);
        late_note = (TextView) view.findViewById(R.id.late_note);

        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);


        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.music_bg);
        // Builds an android.resource URI from the package name and the raw resource id, so
        // VideoView can play the bundled clip.
        String path = "android.resource://" +getActivity().getPackageName() + "/" +R.raw.final_countdown;
        mVideoView = (VideoView) view.findViewById(R.id.videoview);
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.requestFocus();

        mVideoView.start();

        // Looping is set in this listener because the player passed to it exists only once the
        // clip is prepared.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });



        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(10, 10);





        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Both timers are cancelled before refetching, so a stale question timer or
                // countdown cannot fire against the new data.
                if (timeRemainig !=null)
                {
                    timeRemainig.cancel();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                PrefManager prefManager = new PrefManager(getActivity());
                if (Popup.getIntance().isNetworkAvailable(getActivity()))
                    new AsyncPaper().execute(
                            prefManager.getUserInfo().getResult().getCategory(),
                            prefManager.getUserInfo().getResult().getStandard());
                else {
                    refresh.setRefreshing(false);
                    Popup.getIntance().okbtnPopupDialog(getActivity(), "Note", "Internet Connection Not Available");
                }

            }
        });

        PrefManager prefManager = new PrefManager(getActivity());
        if (Popup.getIntance().isNetworkAvailable(getActivity()))
            new AsyncPaper().execute(
                    prefManager.getUserInfo().getResult().getCategory(),
                    prefManager.getUserInfo().getResult().getStandard());
        else Popup.getIntance().okbtnPopupDialog(getActivity(), "Note", "Internet Connection Not Available");

        // Each option handler keeps this order: record the answer, cancel the question timer so
        // its onFinish cannot also advance, score against RealAnswer, then show the next question.
        // countDownTimer is non-null only after a paper with questions has loaded.
        optA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAnswer=optA.getText().toString();
                countDownTimer.cancel();
                setScore(UserAnswer);
                setQuestions();
            }
        });

        optB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAnswer=optB.getText().toString();
                countDownTimer.cancel();
                setScore(UserAnswer);
                setQuestions();
            }
        });

        optC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAnswer=optC.getText().toString();
                countDownTimer.cancel();
                setScore(UserAnswer);
                setQuestions();
            }
        });
        optD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAnswer=optD.getText().toString();
                countDownTimer.cancel();
                setScore(UserAnswer);
                setQuestions();

            }
        });

    }

    private void setScore(String userAnswer) {

        // A correct answer adds 4 to plus and a wrong one adds 5 to minus. For example, with 10
        // questions (total 40), 2 wrong answers and 1 timeout give minus = 10 + 4 = 14, so the
        // final score is 26.
        if (RealAnswer.equals(userAnswer)) {

            plus=plus+4;

        }
        else {
            minus=minus+5;
        }

    }

    private void setQuestions() {

        // While questions remain, the selection is cleared and the views are filled from
        // paper_list. The timer value is parsed again into time, but the running timer keeps the
        // duration it was built with in initializeTimer.
        if(mQuestionNo<paper_list.size())
        {
            options.clearCheck();
            time = Integer.parseInt(getPaperModel.getTimer());
            question.setText(paper_list.get(mQuestionNo).getQuestion());
            optA.setText(paper_list.get(mQuestionNo).getOptA());
            optB.setText(paper_list.get(mQuestionNo).getOptB());
            optC.setText(paper_list.get(mQuestionNo).getOptC());
            optD.setText(paper_list.get(mQuestionNo).getOptD());
            RealAnswer = paper_list.get(mQuestionNo).getAnswer();
            mVideoView.setVisibility(View.GONE);


            // Starting the CountDownTimer again runs its full duration, so each question gets the
            // whole per-question time.
            countDownTimer.start();

            mQuestionNo++;


        }
        else{
            // Past the last question, the music and timer stop, the score is computed, and
            // ScoreView opens with the list under "question" and the score under "score", the keys
            // ScoreView reads.
            mediaPlayer.stop();
            countDownTimer.cancel();

            score = total- minus;

            Bundle args = new Bundle();
            args.putSerializable("question", paper_list);
            args.putDouble("score",score);

            addFragment(new ScoreView(),args);

        }
    }


    /**
     * Adds the fragment to R.id.container and hides whatever fragment currently occupies it, so
     * this one stays attached but invisible rather than being replaced. The arguments are set
     * before commit, so they exist when the new fragment builds its views.
     */
    public void addFragment(Fragment fragment,Bundle args) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        fragment.setArguments(args);
        Fragment currentFragment = fm.findFragmentById(R.id.container);
        ft.hide(currentFragment);
        ft.commit();
    }

    /**
     * Starts the music and builds, without starting, the per-question timer from the seconds
     * string, ticking every second. For example, "30" gives a 30000 ms timer that writes the whole
     * seconds left into timer. setQuestions starts it.
     */
    public void initializeTimer(String seconds)
    {
        mediaPlayer.start();
        sec = Integer.parseInt(seconds);
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                timer.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {

                Toast.makeText(getActivity(), "Time Finished: Next Question", Toast.LENGTH_SHORT).show();

                // On expiry, the question is closed and the next one shown; the check below
                // charges 4 when no option is checked.
                if (mQuestionNo <= paper_list.size()) {
                    countDownTimer.cancel();
                    isCounterRunning = false;

                    // an unanswered question loses the four marks that total counts for it
                    if (options.getCheckedRadioButtonId()==-1) {
                        minus=minus+4;
                    }

                    setQuestions();

                } else {
                    Toast.makeText(getActivity(), "This was last question", Toast.LENGTH_SHORT).show();
                    countDownTimer.cancel();
                }
            }
        };

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (timeRemainig !=null)
        {
            timeRemainig.cancel();
        }
    }


    private void startTimer(int time) {

        // Each tick shows the first result's paper name and splits the remaining milliseconds into
        // hours, minutes and seconds. For example, 3725000 ms shows 1 hour : 2 min : 5 sec.
        timeRemainig = new CountDownTimer(time*1000, 1000) {
            public void onTick(long millisUntilFinished) {

                late_note.setText(results.get(0).getPaperName() +"\n\n" + String.format("%d hour : %d min : %d sec\n Time Remaining",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)-TimeUnit.HOURS.toMinutes(TimeUnit
                                .MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit
                                .MILLISECONDS.toMinutes(millisUntilFinished)))
                );

            }

            public void onFinish() {

                // When the countdown ends, the paper is fetched again, so the quiz starts if the
                // service now returns questions.
                timeRemainig.cancel();

                PrefManager prefManager = new PrefManager(getActivity());
                if (Popup.getIntance().isNetworkAvailable(getActivity()))
                    new AsyncPaper().execute(
                            prefManager.getUserInfo().getResult().getCategory(),
                            prefManager.getUserInfo().getResult().getStandard());
                else
                    Popup.getIntance().okbtnPopupDialog(getActivity(), "Note", "Internet Connection Not Available");

            }
        }.start();
    }



//------------------------Async Paper Class-------------------------

    private class AsyncPaper extends AsyncTask<String,Void,Void> {

        private WSPaper wsPaper;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refresh.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The network call runs off the main thread. Its model is stored in the outer
            // getPaperModel field for onPostExecute to read.
            wsPaper = new WSPaper(getActivity());
            getPaperModel = wsPaper.executeService(strings[0],strings[1]);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            results = getPaperModel.getResult();
            paper_list = getPaperModel.getPaper();


            // A non-null question list starts a fresh attempt with reset counters. Otherwise, a
            // non-null result list starts the countdown from getSeconds(), and if both are null
            // the note reports that no paper is available.
            if (paper_list != null) {

                total = paper_list.size()*4;
                mQuestionNo = 0;
                plus = 0;
                minus = 0;

                late_note.setVisibility(View.GONE);
                paper.setVisibility(View.VISIBLE);
                // initializeTimer must run before setQuestions, because setQuestions starts
                // countDownTimer.
                initializeTimer(getPaperModel.getTimer());
                setQuestions();
            }
            else if (results !=null)
            {

                startTimer(getPaperModel.getSeconds());
                late_note.setVisibility(View.VISIBLE);
            }
            else {
                late_note.setText("No Paper Available");
                late_note.setVisibility(View.VISIBLE);
            }

            refresh.setRefreshing(false);


        }

    }



}
