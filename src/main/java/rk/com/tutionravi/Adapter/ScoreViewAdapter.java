/*
 * Flattens today's papers into DemoAdapter's question and answer lists, keeping each question
 * paired with its answer.
 */
package rk.com.tutionravi.Adapter;

import java.util.ArrayList;

import rk.com.tutionravi.Model.GetPaperModel;

/**
 * Today's paper after its last question: each question with its correct answer.
 */
public class ScoreViewAdapter extends DemoAdapter {

    public ScoreViewAdapter(GetPaperModel.Result detail, ArrayList<GetPaperModel.Paper> papers) {
        // Both lists grow together in one pass over papers, which keeps row i's question and
        // answer aligned.
        super(new ArrayList<String>(), new ArrayList<String>());
        for (GetPaperModel.Paper paper : papers) {
            questions.add(paper.getQuestion());
            answers.add(paper.getAnswer());
        }
    }
}
