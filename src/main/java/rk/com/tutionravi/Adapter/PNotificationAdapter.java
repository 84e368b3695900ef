/*
 * Shows P_N_Model details as plain text rows, using the same row_notification layout as the other
 * notification list but with its date view hidden. It is built with a P_Notification activity and
 * a list. The activity serves as the inflation context, and each bind reads the item at that
 * position.
 */
package rk.com.tutionravi.Adapter;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import rk.com.tutionravi.Activity.P_Notification;
import rk.com.tutionravi.Model.P_N_Model;
import rk.com.tutionravi.R;

public class PNotificationAdapter extends RecyclerView.Adapter<PNotificationAdapter.UserHolder> {

    P_Notification notificationActivity;
    PNotificationAdapter pNotificationAdapter;
    private ArrayList<P_N_Model> notificationList;

    /**
     * Leaves notificationActivity and the list null; onCreateViewHolder and getItemCount need
     * both, so only the two-argument constructor gives a working adapter.
     */
    public PNotificationAdapter() {
    }

    public PNotificationAdapter(P_Notification notificationActivity, ArrayList<P_N_Model> notificationList) {
        this.notificationActivity = notificationActivity;
        this.notificationList = notificationList;

    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with notificationActivity as the context instead of the parent's context.
        View v = LayoutInflater.from(notificationActivity).inflate(R.layout.row_notification, parent, false);
        return new UserHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(UserHolder holder, int position) {

        P_N_Model item = notificationList.get(position);
        // Hidden on every bind, so no recycled row ever shows a date; GONE also frees the view's
        // space in the layout, which INVISIBLE would not.
        holder.date.setVisibility(View.GONE);

        // The detail text goes into the view that NotificationAdapter uses for the paper name.
        holder.name.setText(item.getDetail());

    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class UserHolder extends RecyclerView.ViewHolder {

        TextView name, date;
        ConstraintLayout all;

        public UserHolder(View v) {
            super(v);

            name = (TextView) v.findViewById(R.id.noti_names);
            date = (TextView) v.findViewById(R.id.noti_date);
            // Casts the view with id all to ConstraintLayout, so in row_notification that view
            // must be a ConstraintLayout or the cast fails.
            all = (ConstraintLayout) v.findViewById(R.id.all);

        }
    }


}
