/*
 * Robolectric tests for two features. The first is the study-point topic list, whose rows open a
 * web link. The second is the practice quiz, answered through radio buttons and Next, then graded
 * on a ScoreView that opens a Solution screen per question. Nothing here goes through waitFor:
 * each check follows a click or an idle of the main looper.
 */
package rk.com.tutionravi;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import rk.com.tutionravi.Activity.HomeActivity;

import static org.junit.Assert.assertEquals;
import static rk.com.tutionravi.Backend.laidOut;
import static rk.com.tutionravi.Backend.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();    }

    @Test
    public void studyPointOpensEachTopicsLink() {
        Backend.logIn(RuntimeEnvironment.getApplication(), "9876543210", "asha123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_study_point);
        // Lets the screen change from the menu run before the title and the list are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Study Point", home.getTitle().toString());
        RecyclerView topics = laidOut(home.findViewById(R.id.categrid));
        assertEquals(10, topics.getAdapter().getItemCount());
        View row = topics.getChildAt(1);
        assertEquals("Skeletal System", text(row, R.id.textview));
        // The topic's picture must be set, not just its name.
        assertNotNull(((ImageView) row.findViewById(R.id.imageview)).getDrawable());

        // A topic row opens its link as an ACTION_VIEW intent rather than a screen of the app.
        row.findViewById(R.id.list_item_layout).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Human_skeleton", link.getDataString());
    }

    /**
     * Checks an option before pressing Next, since Next with nothing checked only shows a toast
     * and stays on the question.
     */
    private static void choose(MainActivity quiz, int answer) {
        ((RadioButton) quiz.findViewById(answer)).setChecked(true);
        quiz.findViewById(R.id.next).performClick();
    }

    @Test
    public void practiceQuizGradesEachQuestionAndShowsSolutions() {
        Backend.logIn(RuntimeEnvironment.getApplication(), "9876543210", "asha123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_quiz);
        Intent started = shadowOf(home).getNextStartedActivity();

        MainActivity quiz = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals("1. When was google founded ?", text(quiz, R.id.question));
        assertEquals("2001", text(quiz, R.id.ans1));
        // Each question counts down from 30, and 29 is accepted in case one tick has already
        // passed.
        assertTrue(text(quiz, R.id.timer).matches("Time Left :(29|30)"));

        // With nothing chosen, Next and Submit only show a toast and leave the quiz where it is.
        quiz.findViewById(R.id.next).performClick();
        assertEquals("Please select one option", ShadowToast.getTextOfLatestToast());
        quiz.findViewById(R.id.submit).performClick();
        assertEquals("Please Complete All Questions", ShadowToast.getTextOfLatestToast());

        choose(quiz, R.id.ans1); // 2001: right
        assertEquals("2. How many times you brush in a day ?", text(quiz, R.id.question));
        choose(quiz, R.id.ans1); // 1: wrong
        // 31 seconds outlast question 3's 30-second countdown, so the quiz moves on with that
        // question unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // question 3 times out
        // Questions 4 to 10 are each answered with the first option, and the number shown is
        // checked at every step.
        for (int i = 4; i <= 10; i++) {
            assertTrue(text(quiz, R.id.question).startsWith(i + "."));
            if (i == 10) {
                quiz.findViewById(R.id.submit).performClick(); // the last one is not answered yet
                assertFalse(quiz.isFinishing());
            }
            choose(quiz, R.id.ans1); // right for 4 and 5 only
        }
        choose(quiz, R.id.ans1); // Next again after the last answer
        quiz.findViewById(R.id.submit).performClick();
        assertTrue(quiz.isFinishing());

        ScoreView score = Robolectric.buildActivity(ScoreView.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        // Only questions 1, 4 and 5 are right: 2 was wrong, 3 timed out, and the first option is
        // wrong for 6 to 10, which gives 3/10.
        assertEquals("Your Score : 3/10", text(score, R.id.totalscore));
        RecyclerView rows = laidOut(score.findViewById(R.id.scoreview));
        // The first three rows show the three outcomes in order: right, wrong and timed out.
        assertEquals("True", text(rows.getChildAt(0), R.id.row_item_tv));
        assertEquals("False", text(rows.getChildAt(1), R.id.row_item_tv));
        assertEquals("Not Answered", text(rows.getChildAt(2), R.id.row_item_tv));

        // Row 5 is question 6, and tapping its image opens the Solution screen with that question
        // and its answer.
        rows.getChildAt(5).findViewById(R.id.row_item_iv).performClick();
        Solution solution = Robolectric.buildActivity(Solution.class, shadowOf(score).getNextStartedActivity()).setup().get();
        assertEquals("6. How many percentage of water does body have ?", text(solution, R.id.questions));
        assertEquals("70", text(solution, R.id.solution));
    }
}
