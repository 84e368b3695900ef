/*
 * Flattens each GetPaperDetail.Result into DemoAdapter's question and answer lists, in reply
 * order.
 */
package rk.com.tutionravi.Adapter;

import java.util.ArrayList;

import rk.com.tutionravi.Model.GetPaperDetail;

/**
 * An old paper's questions, each with its correct answer.
 */
public class OldPaperDetailAdapter extends DemoAdapter {

    public OldPaperDetailAdapter(ArrayList<GetPaperDetail.Result> results) {
        // Starts from two empty lists and appends to both in the same loop, so index i stays
        // aligned between them.
        super(new ArrayList<String>(), new ArrayList<String>());
        for (GetPaperDetail.Result result : results) {
            questions.add(result.getQuestion());
            answers.add(result.getAnswer());
        }
    }
}
