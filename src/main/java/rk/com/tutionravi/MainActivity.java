/*
 * Runs a timed ten-question multiple-choice quiz and hands the per-question results to ScoreView.
 * onCreate wires up the views and builds one 30-second CountDownTimer via getques, then
 * updateQuestion shows question 0 and starts that timer. A question ends either through Next,
 * which needs a checked option, or through the timer's onFinish, which records "Not Answered" when
 * nothing is checked. Both paths write a result into value[count], increment count and call
 * updateQuestion to load the next question. Submit sends value and score only once count has
 * reached the question count, and these paths share mQuestionNo, count, mAnswer, mscore and
 * isCounterRunning.
 */
package rk.com.tutionravi;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    private TextView question;
    private RadioGroup choices;
    private RadioButton answer1;
    private RadioButton answer2;
    private RadioButton answer3;
    private RadioButton answer4;
    private RadioButton uanswer;

    /**
     * Correct answer text for the question on screen, compared by exact string equality with the
     * checked button's label.
     */
    private String mAnswer;
    private int mscore=0;
    /**
     * Index of the next question to load; updateQuestion increments it after showing a question,
     * so while question i is displayed it holds i+1.
     */
    private int mQuestionNo =0;

    private Button submit,next;

    private CountDownTimer countDownTimer;

    private TextView timer;

    /**
     * Tells updateQuestion whether the timer must be cancelled before it is started again for the
     * next question.
     */
    boolean isCounterRunning =false;
    /**
     * One result string per question ("True", "False" or "Not Answered"), filled in order at index
     * count; its size of 10 matches the question bank length.
     */
    private String[] value = new String[10];
    /**
     * Number of questions that already have a result, and so also the next free slot in value.
     */
    private int count=0;
    /**
     * Copy of mscore set through updatemscore; this is the value sent to ScoreView.
     */
    private int score;

    ProgressDialog progressDialog;

    private Questions questionbank = new Questions();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        choices =  findViewById(R.id.radio_gp);
        question = findViewById(R.id.question);

        submit = findViewById(R.id.submit);
        next = findViewById(R.id.next);

        answer1  = findViewById(R.id.ans1);
        answer2 = findViewById(R.id.ans2);
        answer3 = findViewById(R.id.ans3);
        answer4 = findViewById(R.id.ans4);
        timer = findViewById(R.id.timer);


        // getques only builds the timer; updateQuestion shows the first question and starts it.
        getques();
        updateQuestion();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // count reaches getLength only once every question has a result, so Submit is
                // refused until the last one is answered or times out.
                if(count < questionbank.getLength()){

                    Toast.makeText(MainActivity.this,"Please Complete All Questions",Toast.LENGTH_SHORT).show();

                }else {

                    // ScoreView reads these extras under the keys "all" and "score"; finish()
                    // removes the quiz from the back stack once the results are shown.
                    Intent intent = new Intent(MainActivity.this, ScoreView.class);
                    intent.putExtra("all", value);
                    intent.putExtra("score",score);

                    startActivity(intent);
                    finish();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Keeps value[count] in bounds: after the last result count equals the length, and
                // Next then does nothing.
                if(count < questionbank.getLength()) {

                    // getCheckedRadioButtonId returns -1 when no option in the group is checked.
                    if (choices.getCheckedRadioButtonId() != -1) {

                        int id = choices.getCheckedRadioButtonId();

                        uanswer = findViewById(id);

                        // Scoring compares the label of the checked button with mAnswer, so each
                        // label must match the stored answer string exactly.
                        if (uanswer.getText().toString().equals(mAnswer)) {

                            mscore = mscore + 1;
                            updatemscore(mscore);

                            value[count] = "True";
                            count++;

                        } else {

                            value [count] = "False";
                            count++;

                        }

                        // Clearing the check makes the next question start with no option
                        // selected, and cancelling stops this timer so its onFinish cannot record
                        // a second result for the same question.
                        choices.clearCheck();
                        countDownTimer.cancel();
                        // isCounterRunning is still true here, so updateQuestion takes its
                        // cancel-and-retry branch before loading the next question.
                        updateQuestion();
                    } else {
                        Toast.makeText(MainActivity.this, "Please select one option", Toast.LENGTH_LONG).show();

                    }
                }
            }

        });

    }


    private void getques(){

        // 30000 ms in total with a tick every 1000 ms; onTick shows whole seconds left, for
        // example 29500 ms becomes 29.
        countDownTimer = new CountDownTimer(30000,1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

                timer.setText("Time Left :"+millisUntilFinished/1000);

                if(mQuestionNo>questionbank.getLength()){

                    timer.setText("This was last Question ! Press Submit to View Result");

                }
            }

            @Override
            public void onFinish() {

                Toast.makeText(MainActivity.this,"Time Finished: Next Question",Toast.LENGTH_SHORT).show();

                if(mQuestionNo<=questionbank.getLength()) {

                    // Clearing the flag lets updateQuestion restart the timer directly instead of
                    // going through its cancel branch.
                    countDownTimer.cancel();
                    isCounterRunning = false;

                    if (choices.getCheckedRadioButtonId() != -1) {

                        int id = choices.getCheckedRadioButtonId();
                        uanswer = findViewById(id);
                        if (uanswer.getText().toString().equals(mAnswer)) {

                            mscore = mscore + 1;
                            updatemscore(mscore);

                            value[count] = "True";
                            count++;


                        } else {

                            value[count] = "False";
                            count++;
                        }

                        choices.clearCheck();

                    } else {

                        // The timer ran out with no option checked, so the question counts as
                        // skipped and earns no point.
                        value[count] = "Not Answered";
                        count++;

                    }

                    // On the last question this records value[9], count becomes 10, and
                    // updateQuestion only shows the final message with no new timer.
                    updateQuestion();

                }else{

                    Toast.makeText(MainActivity.this,"This was last question",Toast.LENGTH_SHORT).show();
                    countDownTimer.cancel();
                }
            }
        };
    }


    private void updatemscore(int point){

      score = point;
    }

    /**
     * When mQuestionNo is in range, restarts the shared timer, fills in the question text, its
     * four choices (numbered 1 to 4) and its answer, then advances mQuestionNo. If the flag says a
     * timer is running, it cancels it, clears the flag and calls itself once so that the first
     * branch runs.
     */
    private void updateQuestion() {

        if ((mQuestionNo < questionbank.getLength())) {

            if(!isCounterRunning) {
                countDownTimer.start();
                isCounterRunning=true;
                question.setText(questionbank.getQuestion(mQuestionNo));
                answer1.setText(questionbank.getchoices(mQuestionNo, 1));
                answer2.setText(questionbank.getchoices(mQuestionNo, 2));
                answer3.setText(questionbank.getchoices(mQuestionNo, 3));
                answer4.setText(questionbank.getchoices(mQuestionNo, 4));
                mAnswer = questionbank.getAnswer(mQuestionNo);
                mQuestionNo++;
            }else{
                // stop the running timer first, then load the question with a fresh one
                countDownTimer.cancel();
                isCounterRunning = false;
                updateQuestion();
            }

        } else {

            // Reached once every question has been shown; the timer is not restarted, so no
            // further onFinish results are recorded.
            Toast.makeText(MainActivity.this,"This is last question. Tap Submit After Completion",Toast.LENGTH_SHORT).show();
            timer.setText("This was last Question ! Press Submit to View Result");

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls once the activity is gone.
        countDownTimer.cancel();
    }


    /**
     * Parallel arrays indexed by question number: row i of textAnswer holds four choices, and
     * correctanswer[i] must equal one of them exactly.
     */
    private class Questions{

        public int getLength(){

            return textQuestion.length;

        }

       private String[] textQuestion = {

                "1. When was google founded ?",

                "2. How many times you brush in a day ?",

                "3. What was the earlier name of india ?",

                "4. Which is common medicine of fever ?",

                "5. what is use of glucose ?",

                "6. How many percentage of water does body have ?",

                "7. How many teeths does Lion have ?",

                "8. what is the colour of blood in space",

                "9. Why android studio is used ?",

                "10. What is the speed of cheetah ?",

       };

      private String[][] textAnswer = {
              {"2001","2002","2003","2004"},
              {"1","0","2","3"},
              {"bharat","bharatam","desh","bharatvarsa"},
              {"combiflaam","lopox","glycodin","crocin"},
              {"increase sugar","increase insulin","decrease stress","non of above"},
              {"10","20","30","70"},
              {"30","32","40","15"},
              {"red","green","blue","black"},
              {"make iphone application","make nokia app","make android app","play games"},
              {"100","118","250","200"},};

      private String correctanswer[] = {"2001","0","bharatvarsa","combiflaam","increase sugar","70","40","blue","make android app","118"};

      public String getQuestion(int Qno){

          return textQuestion[Qno];
      }


      public String getAnswer(int cano){

         return correctanswer[cano];

      }

      /**
       * cno is 1-based and maps to columns 0 to 3; for example getchoices(2, 4) returns
       * "bharatvarsa".
       */
      public String getchoices(int Qno,int cno){

          return textAnswer[Qno][cno-1];
      }

    }
}
