/*
 * Runs a timed ten-question multiple-choice quiz from built-in lists, with looping background
 * music, then hands the result to the score screen. onCreate fills six parallel lists, builds the
 * 30-second timer and shows the first question. After that, either an option tap (setScore, then
 * startPaper) or the timer's onFinish moves on to the next question, and mQuestionNo, RealAnswer
 * and minus are the state these paths share. Once every question has been shown, startPaper works
 * out the score, starts DemoScoreActivity with the questions, answers, score and total, and
 * finishes.
 */
package rk.com.tutionravi.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import rk.com.tutionravi.R;

public class DemoPaperActivity extends AppCompatActivity {
    private TextView timer;
    private LinearLayout paper;
    private TextView questions;
    private RadioGroup options;
    private RadioButton optA;
    private RadioButton optB;
    private RadioButton optC;
    private RadioButton optD;
    /**
     * One timer is reused for every question: startPaper starts it and each option tap cancels it
     * first, so it must exist before startPaper or any tap runs.
     */
    public CountDownTimer countDownTimer;
    private SwipeRefreshLayout refresh;
    /**
     * Index of the next question to show; startPaper raises it after showing a question, so while
     * question i is on screen it holds i + 1, and it equals question.size() during the last one.
     */
    private int mQuestionNo = 0;
    MediaPlayer mediaPlayer;
    VideoView videoView;
    /**
     * Correct option text for the question on screen, set by startPaper and compared by setScore
     * with the tapped button's text.
     */
    String RealAnswer = "";
    /**
     * total is the starting mark, each wrong answer adds 5 to minus and each question left to time
     * out adds 4. The final score is total - minus; for example, 3 wrong answers give 40 - 15 = 25.
     */
    double score = 0, plus = 0, minus = 0,total=40;
    private ConstraintLayout demo_paper_constraint;
    String UserAnswer = "";
    /**
     * Six lists read by the same index: entry i of question, optionA to optionD and answers
     * together form one question, so all of them must stay the same length.
     */
    ArrayList<String> question = new ArrayList<>();
    ArrayList<String> optionA = new ArrayList<>();
    ArrayList<String> optionB = new ArrayList<>();
    ArrayList<String> optionC = new ArrayList<>();
    ArrayList<String> optionD = new ArrayList<>();
    ArrayList<String> answers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);

        Fabric.with(this, new Crashlytics());

        paper = (LinearLayout) findViewById(R.id.paper_constratint);
        timer = (TextView) findViewById(R.id.timer);
        options = (RadioGroup) findViewById(R.id.radio_gp);

        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        videoView = (VideoView) findViewById(R.id.videoview);
        videoView.setVisibility(View.GONE);
        // The lists must be filled before startPaper reads them by index.
        setQuestionAnswers();
        mediaPlayer = MediaPlayer.create(this, R.raw.music_bg);
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(10, 10);
        // Only builds the timer, it does not start it; this has to come before startPaper, which
        // calls countDownTimer.start().
        startTimer();
        // The question and option views must be found before startPaper writes the first question
        // into them.
        questions = (TextView) findViewById(R.id.que);
        optA = (RadioButton) findViewById(R.id.ans1);
        optB = (RadioButton) findViewById(R.id.ans2);
        optC = (RadioButton) findViewById(R.id.ans3);
        optD = (RadioButton) findViewById(R.id.ans4);
        paper.setVisibility(View.VISIBLE);
        mediaPlayer.start();
        startPaper();
        // Each option handler stops the running countdown, scores the button's text against
        // RealAnswer and moves on, so a tap is never also counted as a timeout.
        optA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAnswer = optA.getText().toString();
                countDownTimer.cancel();
                setScore(UserAnswer);
                startPaper();
            }
        });
        optB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAnswer = optB.getText().toString();
                countDownTimer.cancel();
                setScore(UserAnswer);
                startPaper();
            }
        });
        optC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAnswer = optC.getText().toString();
                countDownTimer.cancel();
                setScore(UserAnswer);
                startPaper();
            }
        });
        optD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAnswer = optD.getText().toString();
                countDownTimer.cancel();
                setScore(UserAnswer);
                startPaper();
            }
        });
    }

    /**
     * Only called on a tap. A question left to time out adds 4 to minus in the timer's onFinish.
     */
    private void setScore(String userAnswer) {
        // Exact string match, so each answers entry must be spelled exactly like one option's
        // text.
        if (RealAnswer.equals(userAnswer)) {
            plus = plus + 4;
        } else {
            // For example, two wrong taps raise minus from 0 to 10.
            minus = minus + 5;

        }
    }


    private void startTimer() {
        // Gives each question 30000 ms, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, so 29500 ms shows as "29".
                timer.setText("" + millisUntilFinished / 1000);
            }

            // On timeout the question is skipped and loses its 4 marks. startPaper then shows the
            // next question or, after the last one, the score screen.
            public void onFinish() {
                Toast.makeText(DemoPaperActivity.this, "Time Finished: Next Question", Toast.LENGTH_SHORT).show();
                // mQuestionNo was already raised when the current question was shown, so on the
                // last question it equals question.size() and startPaper goes to the score screen.
                if (mQuestionNo <= question.size()) {
                    countDownTimer.cancel();
                    // -1 means no option is checked; startPaper clears the check for each
                    // question, so the 4-mark deduction applies when the question ends with
                    // nothing selected.
                    if (options.getCheckedRadioButtonId() == -1) {
                        minus = minus + 4;
                    }
                    startPaper();
                } else {
                    Toast.makeText(DemoPaperActivity.this, "This was last question", Toast.LENGTH_SHORT).show();
                    countDownTimer.cancel();
                }
            }
        };
    }

    private void startPaper() {

        // While questions remain, show question mQuestionNo and restart the countdown; otherwise
        // end the paper.
        if (mQuestionNo < question.size()) {
            // Clears the previous question's selection so every button starts unchecked.
            options.clearCheck();
            questions.setText(question.get(mQuestionNo));
            optA.setText(optionA.get(mQuestionNo));
            optB.setText(optionB.get(mQuestionNo));
            optC.setText(optionC.get(mQuestionNo));
            optD.setText(optionD.get(mQuestionNo));
            RealAnswer = answers.get(mQuestionNo);
            // Starts a fresh 30-second countdown for this question; by now the previous one has
            // either been cancelled by a tap or has finished.
            countDownTimer.start();
            mQuestionNo++;
        } else {
            // Stops the countdown and the music before leaving, so neither runs on into the score
            // screen.
            countDownTimer.cancel();
            mediaPlayer.stop();
            // Wrong and unanswered questions lower the score from total.
            score = (total - minus);
            Intent intent = new Intent(DemoPaperActivity.this,DemoScoreActivity.class);
            // These keys must match the ones DemoScoreActivity reads: question, answer, score and
            // total.
            intent.putExtra("question",question);
            intent.putExtra("answer",answers);
            intent.putExtra("score",score);
            intent.putExtra("total",total);
            startActivity(intent);
            // Finishing takes the quiz off the back stack and leads to onDestroy, which releases
            // the player.
            finish();
        }
    }

    /**
     * Entry i of answers equals one option at index i word for word, for example "In 1527" is
     * optionC for the first question; keep it that way when editing, or setScore marks every tap
     * on that question as wrong.
     */
    private void setQuestionAnswers() {
        question.add("When Rana Sanga of Mewar at Khanwa was defeated by Babur?");
        question.add("Where is Khangchendzonga National Park in the India?");
        question.add("Where is Elephanta Caves in India?");
        question.add("Who is called the father of Operation Flood in India?");
        question.add("When the ‘National Milk Day’ observed in India?");
        question.add("Which bank is the Banker to the Central Government in India?");
        question.add("Which place is known as ‘The Gate way of India’?");
        question.add("When International Day of Yoga is celebrate?");
        question.add("When did India join the United Nation?");
        question.add("Who appoints the judges of Supreme Court in India?");

        answers.add("In 1527");
        answers.add("Sikkim");
        answers.add("Maharashtra");
        answers.add("Verghese Kurien");
        answers.add("On 26 November 2016");
        answers.add("Reserve Bank of India");
        answers.add("Mumbai");
        answers.add("On 21st June");
        answers.add("1945");
        answers.add("President of India");

        optionA.add("In 1947");
        optionA.add("Sikkim");
        optionA.add("Gujarat");
        optionA.add("Goa");
        optionA.add("On 25 October 2015");
        optionA.add("Reserve Bank of India");
        optionA.add("Ahmedabad");
        optionA.add("On 21st January");
        optionA.add("1946");
        optionA.add("President of India");
        optionB.add("In 1825");
        optionB.add("Assam");
        optionB.add("Maharashtra");
        optionB.add("Andam Nicobar");
        optionB.add("On 14 August 2011");
        optionB.add("State Bank of India");
        optionB.add("Mumbai");
        optionB.add("On 21st May");
        optionB.add("1972");
        optionB.add("Prime Minister of India");
        optionC.add("In 1527");
        optionC.add("Nepal");
        optionC.add("Rajasthan");
        optionC.add("Diu");
        optionC.add("On 26 November 2016");
        optionC.add("Bank of India");
        optionC.add("Indore");
        optionC.add("On 21st July");
        optionC.add("1945");
        optionC.add("Central Minister of India");
        optionD.add("In 1675");
        optionD.add("Kerala");
        optionD.add("Delhi");
        optionD.add("Verghese Kurien");
        optionD.add("On 26 January 2016");
        optionD.add("Central Bank of India");
        optionD.add("Bikaner");
        optionD.add("On 21st June");
        optionD.add("1981");
        optionD.add("Law Commity of India");

    }

   @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when both the timer and the player exist, and the player is stopped
        // before it is released.
        if (countDownTimer != null && mediaPlayer != null) {
            countDownTimer.cancel();
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
