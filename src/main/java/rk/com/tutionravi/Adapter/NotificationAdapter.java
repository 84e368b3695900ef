/*
 * Binds GetNotificationModel.Result entries into row_notification cards, showing each paper name
 * and its time. The list passed to the constructor is used as is, so its size decides the row
 * count and each row position reads the same index.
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

import rk.com.tutionravi.Model.GetNotificationModel;
import rk.com.tutionravi.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    ArrayList<GetNotificationModel.Result> results;

    public NotificationAdapter(ArrayList<GetNotificationModel.Result> get_notification_list) {
        this.results = get_notification_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.paper_name.setText(results.get(position).getPaperName());
        // Prefixes the raw time string, so a time of 10:30 shows as "Time : 10:30".
        holder.date.setText("Time : "+results.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and onBindViewHolder is never called.
        return results.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView paper_name;
        TextView date;
        CardView paper_details;

        public MyViewHolder(View itemView) {
            super(itemView);

            paper_name = itemView.findViewById(R.id.noti_names);
            date = itemView.findViewById(R.id.noti_date);
            paper_details = itemView.findViewById(R.id.noti_details);
        }
    }
}
