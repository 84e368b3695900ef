/*
 * Lists question/result pairs from a MyModel list in a RecyclerView and opens Solution when a
 * question is tapped. The tapped question is not put in the Intent. It is first written to
 * preferences through PrefManager.saveQuestion, and Solution reads it back with getQuestion, so
 * the save must happen before startActivity. Each row inflates row_item and binds its two
 * TextViews from the model at that position.
 */
package rk.com.tutionravi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder>{

    private ArrayList<MyModel> myModelArrayList;
    private Context context;

    public MyRecyclerViewAdapter(ArrayList<MyModel> myModelArrayList, Context context)
    {
        this.myModelArrayList = myModelArrayList;
        this.context = context;
    }

    @Override
    public MyRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the RecyclerView to live in an Activity context; any other context
        // type fails with a ClassCastException.
        LayoutInflater layoutInflater = ((Activity) parent.getContext()).getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.row_item, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Builds a new PrefManager on each call; the stored value is overwritten, so only the most
     * recently tapped question is kept.
     */
    public  void saveQuestion(String ques){

        PrefManager prefManager = new PrefManager(context);
        prefManager.saveQuestion(ques);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewAdapter.MyViewHolder holder, int position) {

       // Declared final so the click listener below can capture the model of this row.
       final MyModel myModel= myModelArrayList.get(position);
       holder.result.setText(myModel.getResult());
       holder.question.setText(myModel.getQuestion());
       holder.question.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(context,Solution.class);
               // Runs before startActivity so Solution finds this question already stored when it
               // reads preferences.
               saveQuestion(myModel.getQuestion());
               context.startActivity(intent);
           }
       });
    }

    @Override
    public int getItemCount() {
        return myModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView result;
        private TextView question;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The question text goes into row_item_iv and the result into row_item_tv.
            question = (TextView) itemView.findViewById(R.id.row_item_iv);
            result = (TextView) itemView.findViewById(R.id.row_item_tv);

        }
    }
}
