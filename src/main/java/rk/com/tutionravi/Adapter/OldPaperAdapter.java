/*
 * Lists a student's old papers as cards with name, score and date, and forwards a tap on a card to
 * the OnClickListener given by the caller. The results list and the listener come in through the
 * constructor. onBindViewHolder reads one Result per position and wires that card's click to the
 * listener.
 */
package rk.com.tutionravi.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import rk.com.tutionravi.Model.GetOldPaperModel;
import rk.com.tutionravi.OnClickListener;
import rk.com.tutionravi.R;

public class OldPaperAdapter extends RecyclerView.Adapter<OldPaperAdapter.MyViewHolder> {
    ArrayList<GetOldPaperModel.Result> results;
    OnClickListener listener;

    public OldPaperAdapter(ArrayList<GetOldPaperModel.Result> get_paper_list, OnClickListener onClickListener) {
        this.results = get_paper_list;
        this.listener = onClickListener;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_old_paper, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        GetOldPaperModel.Result oldPaper = results.get(position);

        holder.paper_name.setText(oldPaper.getPaperName());
        // Joins the two scores as text, so achieved 18 and total 25 show "18/25"; no division or
        // rounding is done.
        holder.score.setText(oldPaper.getAchievedScore() + "/" + oldPaper.getTotalScore());
        holder.date.setText(oldPaper.getDate());
        holder.paper_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position this row was bound with as both arguments of onItemClick, so
                // the listener learns which row was tapped.
                listener.onItemClick(position, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView paper_name;
        TextView score;
        TextView date;
        /**
         * The whole card is the tap target that forwards clicks to the listener.
         */
        CardView paper_details;

        public MyViewHolder(View itemView) {
            super(itemView);
            paper_name = itemView.findViewById(R.id.paper_names);
            score = itemView.findViewById(R.id.score_total);
            date = itemView.findViewById(R.id.date);
            paper_details = itemView.findViewById(R.id.paper_details);
        }
    }


}
