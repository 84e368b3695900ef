/*
 * Robolectric tests of three flows: the timed paper reached from HomeActivity, the list of old
 * papers with their answers, and the demo paper started from the login screen. Each test runs
 * after Backend.start() and logs in as the student whose data gives the case. Time moves only
 * through the main looper, so countdowns run out on demand. Anything filled from a server reply is
 * awaited with Backend.waitFor rather than asserted once.
 */
package rk.com.tutionravi;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import rk.com.tutionravi.Activity.DemoPaperActivity;
import rk.com.tutionravi.Activity.DemoScoreActivity;
import rk.com.tutionravi.Activity.HomeActivity;
import rk.com.tutionravi.Activity.LoginActivity;
import rk.com.tutionravi.Connectivity.WSOldPaper;
import rk.com.tutionravi.Connectivity.WSScore;
import rk.com.tutionravi.Model.GetOldPaperModel;

import static org.junit.Assert.assertEquals;
import static rk.com.tutionravi.Backend.laidOut;
import static rk.com.tutionravi.Backend.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    /**
     * The application context serves both for logging in and for the web-service objects the tests
     * call directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();    }

    /**
     * Returns the view of the fragment HomeActivity added under this tag. A tag with no fragment
     * gives null instead of throwing.
     */
    private static View shown(HomeActivity home, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Moves the main looper's clock forward and runs every task posted for that span, so a
     * countdown expires without real waiting.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void todaysPaperIsScoredAndRecorded() throws Exception {
        Backend.logIn(context, "9876543210", "asha123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View paper = shown(home, "PaperActivity");
        // The question appears only after the server's reply is delivered, so it is polled rather
        // than checked once.
        Backend.waitFor(() -> text(paper, R.id.que).equals("Pick the noun: The cat sleeps."));
        assertEquals(View.VISIBLE, paper.findViewById(R.id.paper_constratint).getVisibility());
        // The countdown shows 20 before its first tick, or 19 if one tick has already passed.
        assertTrue(text(paper, R.id.timer).matches("19|20"));
        paper.findViewById(R.id.ans1).performClick(); // wrong, then pulled to refresh: starts over
        // SwipeRefreshLayout keeps its listener in the private field mListener, so the test reads
        // it by reflection and calls it as a pull gesture would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(paper.findViewById(R.id.refresh), "mListener");
        pull.onRefresh();
        Backend.waitFor(() -> text(paper, R.id.que).equals("Pick the noun: The cat sleeps."));

        idleFor(10);
        paper.findViewById(R.id.ans2).performClick(); // right
        idleFor(11); // past the end of the timer that ran before the refresh
        // At second 21 the paper is still on the second question. The timer started before the
        // refresh would have run out at 20 and moved the paper on, so this shows the refresh
        // stopped that timer.
        assertEquals("Past tense of go?", text(paper, R.id.que));
        paper.findViewById(R.id.ans1).performClick(); // wrong: 5 off
        assertEquals("Plural of child?", text(paper, R.id.que));
        idleFor(21); // timed out: 4 off

        View score = shown(home, "ScoreView");
        // Each of the 3 questions is worth 4. The 12 possible marks, less 5 for the wrong answer
        // and 4 for the timed-out one, leave 3.0.
        assertEquals("  Your Score :    3.0/12", text(score, R.id.totalscore));
        RecyclerView answers = laidOut(score.findViewById(R.id.scoreview));
        assertEquals(3, answers.getAdapter().getItemCount());
        assertEquals("Answer : went", text(answers.getChildAt(1), R.id.row_item_tv));

        // The score is read back from the server and polled until it arrives. getOldPapers.php
        // replies 0 only once this student has a recorded score, and the first such row must hold
        // 3.0.
        Backend.waitFor(() -> {
            GetOldPaperModel old = new WSOldPaper(context).executeService("Asha Patel");
            return old.getResponse() == 0 && old.getResult().get(0).getAchievedScore().equals("3.0");
        });
    }

    @Test
    public void paperScreenWithoutAnOpenPaper() throws Exception {
        Backend.logIn(context, "9000000012", "meera123");
        View upcoming = shown(Robolectric.buildActivity(HomeActivity.class).setup().get(), "PaperActivity");
        // With a paper still to come today, index.php sends the seconds until it opens instead of
        // questions. The screen then shows a countdown note and hides the paper.
        Backend.waitFor(() -> upcoming.findViewById(R.id.late_note).getVisibility() == View.VISIBLE);
        idleFor(1);
        // Only the tens digit of the seconds is checked, so the match holds whichever tick the
        // countdown has reached.
        assertTrue(text(upcoming, R.id.late_note).startsWith("English Literature Test\n\n5 hour : 29 min : 2"));
        assertEquals(View.GONE, upcoming.findViewById(R.id.paper_constratint).getVisibility());

        Backend.logIn(context, "9000000021", "kiran123");
        View none = shown(Robolectric.buildActivity(HomeActivity.class).setup().get(), "PaperActivity");
        // When this student's class has no paper left today, index.php replies 0, and the screen
        // shows this note instead.
        Backend.waitFor(() -> text(none, R.id.late_note).equals("No Paper Available"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.late_note).getVisibility());
    }

    @Test
    public void oldPapersListScoresAndOpenAnswers() throws Exception {
        // The score is recorded before login so the list has a row. updateScore.php refuses paper
        // names it does not hold, and the 8 and 3.0 given here reappear as 3.0/8.
        new WSScore(context).executeService("English Literature Test", "Meera Joshi", "8", "2026-08-01", "3.0");
        Backend.logIn(context, "9000000012", "meera123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_old_paper);
        // Runs the pending fragment change so the old-paper fragment is attached before shown()
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        View old = shown(home, "OldPaperActivity");
        Backend.waitFor(() -> ((RecyclerView) old.findViewById(R.id.old_paper_recycler)).getAdapter() != null);

        View row = laidOut(old.findViewById(R.id.old_paper_recycler)).getChildAt(0);
        assertEquals("English Literature Test", text(row, R.id.paper_names));
        assertEquals("3.0/8", text(row, R.id.score_total));
        assertEquals("2026-08-01", text(row, R.id.date));

        // Opening a row carries its score to the answer screen at once. The questions load later
        // from getPaperDetail.php, hence the wait on the adapter below.
        row.findViewById(R.id.paper_details).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View answer = shown(home, "OldPaperAnswer");
        assertEquals("  Your Score :    3.0/8", text(answer, R.id.totalscore));
        Backend.waitFor(() -> ((RecyclerView) answer.findViewById(R.id.scoreview)).getAdapter() != null);
        RecyclerView answers = laidOut(answer.findViewById(R.id.scoreview));
        assertEquals("Who wrote Hamlet?", text(answers.getChildAt(0), R.id.row_item_iv));
        assertEquals("Answer : Tagore", text(answers.getChildAt(1), R.id.row_item_tv));
    }

    @Test
    public void noOldPapersShowsTheServersMessage() throws Exception {
        Backend.logIn(context, "9000000021", "kiran123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_old_paper);
        // This student has no recorded score, so getOldPapers.php replies 1 with this message, and
        // the app shows it as a toast.
        Backend.waitFor(() -> "No Old Paper Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void demoPaperScoresAndReturnsToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.demo_paper).performClick();
        // Confirming the dialog opened by the demo button finishes the login screen and starts the
        // demo.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok_spec_button).performClick();
        assertTrue(login.isFinishing());
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(DemoPaperActivity.class.getName(), started.getComponent().getClassName());

        DemoPaperActivity demo = Robolectric.buildActivity(DemoPaperActivity.class, started).setup().get();
        View screen = demo.getWindow().getDecorView();
        assertEquals("When Rana Sanga of Mewar at Khanwa was defeated by Babur?", text(demo, R.id.que));
        screen.findViewById(R.id.ans3).performClick(); // right
        screen.findViewById(R.id.ans2).performClick(); // wrong: 5 off
        // Each 31-second idle outlasts one question's countdown, so the loop times out the 8
        // questions after the two that were answered.
        for (int i = 0; i < 8; i++) {
            idleFor(31); // timed out: 4 off
        }
        assertTrue(demo.isFinishing());
        Intent result = shadowOf(demo).getNextStartedActivity();

        DemoScoreActivity score = Robolectric.buildActivity(DemoScoreActivity.class, result).setup().get();
        // 10 questions at 4 each make 40.0. Less 5 for the wrong answer and 4 for each of the 8
        // timeouts, that leaves 3.0.
        assertEquals("  Your Score :    3.0/40.0", text(score, R.id.totalscore));
        RecyclerView answers = laidOut(score.findViewById(R.id.scoreview));
        assertEquals(10, answers.getAdapter().getItemCount());
        assertEquals("Answer : Sikkim", text(answers.getChildAt(1), R.id.row_item_tv));

        score.onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
    }
}
