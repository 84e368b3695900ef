/*
 * Backs a RecyclerView with two parallel string lists, so row i shows questions[i] above "Answer :
 * " + answers[i]. Subclasses pass empty lists to the constructor and then fill both fields from
 * their own reply models.
 */
package rk.com.tutionravi.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import rk.com.tutionravi.R;

/**
 * One row per question with its correct answer; questions and answers are index-aligned.
 */
public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.MyViewHolder> {
    /**
     * Left package-visible so subclasses in this package can add to them after construction; both
     * lists must stay the same length.
     */
    ArrayList<String> questions;
    ArrayList<String> answers;

    public DemoAdapter(ArrayList<String> questions, ArrayList<String> answers) {
        this.questions = questions;
        this.answers = answers;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.question.setText(questions.get(position));
        // answers.get throws if answers is shorter than questions, because the row count comes
        // only from questions.
        holder.answer.setText("Answer : " + answers.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts questions only; an empty questions list gives an empty list view, whatever
        // answers holds.
        return questions.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView answer;

        public MyViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.row_item_iv);
            answer = itemView.findViewById(R.id.row_item_tv);
        }
    }
}
