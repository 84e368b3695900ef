/*
 * Shows a list of GridList items as rows with a title and an image, and opens each item's link in
 * another app when its row is tapped. RecyclerView calls onCreateViewHolder to inflate list_item
 * into a Resultholder, then onBindViewHolder for each position to fill that holder from the
 * caller's list. The DeskBoardActivity passed in is used only to start the view intent.
 */
package rk.com.tutionravi.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import rk.com.tutionravi.Activity.DeskBoardActivity;
import rk.com.tutionravi.Model.GridList;
import rk.com.tutionravi.R;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.Resultholder> {

    /**
     * Used only to call startActivity when a row is clicked.
     */
    DeskBoardActivity deskBoardActivity;
    /**
     * Read directly by position and size, so changes to the caller's list show only after the
     * RecyclerView is notified of them.
     */
    ArrayList<GridList> gridListArrayList;


    public GridAdapter(DeskBoardActivity deskBoardActivity, ArrayList<GridList> gridListArrayList) {
        this.deskBoardActivity = deskBoardActivity;
        this.gridListArrayList = gridListArrayList;

    }

    @Override
    public Resultholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new Resultholder(v);
    }

    @Override
    public void onBindViewHolder(Resultholder holder, int position) {

        final GridList item = gridListArrayList.get(position);

        holder.title.setText(item.getName());
        // getImage() must return a drawable resource id, because setImageResource takes an int id,
        // not a bitmap.
        holder.mainimage.setImageResource(item.getImage());


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with the parsed link lets the system choose an app that can open it,
                // such as a browser for an http link.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(item.getLink()));

                deskBoardActivity.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gridListArrayList.size();
    }


    public class Resultholder extends RecyclerView.ViewHolder {
        ImageView mainimage;
        TextView title;
        LinearLayout linearLayout;

        public Resultholder(View v) {
            super(v);

            // Looks up the three views once per holder, so binding a recycled row reuses them
            // without searching again.
            mainimage = (ImageView) v.findViewById(R.id.imageview);
            title = (TextView) v.findViewById(R.id.textview);
            linearLayout = (LinearLayout) v.findViewById(R.id.list_item_layout);
        }
    }
}
