/*
 * Shows a list of notifications for the signed-in user's category and standard in a RecyclerView,
 * with pull-to-refresh. onViewCreated wires up the views and calls Apicall, which checks
 * connectivity and starts AsyncNotification with the stored category and standard. The task
 * fetches through WSNotification off the main thread. Back on the main thread, it either builds a
 * NotificationAdapter or reveals the empty-state note. The swipe indicator is switched on when the
 * task starts, and off when it finishes or when no network is found.
 */
package rk.com.tutionravi.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import rk.com.tutionravi.Adapter.NotificationAdapter;
import rk.com.tutionravi.Connectivity.WSNotification;
import rk.com.tutionravi.Model.GetNotificationModel;
import rk.com.tutionravi.PrefManager;
import rk.com.tutionravi.R;
import rk.com.tutionravi.Util.Popup;

public class NotificatonActivity extends Fragment {
    View fragmentView;
    private RecyclerView old_paper_recycler;
    private TextView notification_note;
    VideoView mVideoView;
    private SwipeRefreshLayout swipe_refresh;

    /**
     * Holds the list from the latest successful response; each fetch replaces the reference
     * instead of adding to it.
     */
    ArrayList<GetNotificationModel.Result> results = new ArrayList<>();
    ArrayList<GetNotificationModel.Result> resulting = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.oldpaper, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fabric.with(getActivity(), new Crashlytics());


        notification_note = (TextView) view.findViewById(R.id.notification_note);
        old_paper_recycler = (RecyclerView) view.findViewById(R.id.old_paper_recycler);
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        // A pull gesture reruns the same fetch as the first load, so refresh and initial load
        // share one code path.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Apicall();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        old_paper_recycler.setLayoutManager(linearLayoutManager);
        Apicall();
    }

    private void Apicall() {


        if (resulting != null) {
            resulting.clear();
        }
        // Category and standard are read from the user stored in PrefManager and passed in that
        // order, so they arrive as strings[0] and strings[1] in doInBackground.
        PrefManager prefManager = new PrefManager(getActivity());
        if (Popup.getIntance().isNetworkAvailable(getActivity())) {
            new AsyncNotification().execute(prefManager.getUserInfo().getResult().getCategory(), prefManager.getUserInfo().getResult().getStandard());
        } else {
            // No task is started on this branch, so the indicator has to be cleared here;
            // otherwise a pull-to-refresh spinner would keep spinning.
            swipe_refresh.setRefreshing(false);
            Popup.getIntance().okbtnPopupDialog(getActivity(), "Note", "Internet Connection Not Available");
        }

    }

    private class AsyncNotification extends AsyncTask<String, Void, Void> {

        private GetNotificationModel getNotificationModel;
        private WSNotification wsNotification;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipe_refresh.setRefreshing(true);
        }


        @Override
        protected Void doInBackground(String... strings) {
            // Runs on a background thread; the model is kept in a field so that onPostExecute,
            // which runs on the main thread, can read it.
            wsNotification = new WSNotification(getActivity());
            getNotificationModel = wsNotification.executeService(strings[0], strings[1]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // For this service a response code of 1 means success. Any other code, or a success
            // with a null result list, shows the notification_note view instead.
            if (getNotificationModel.getResponse() == 1) {
                results = getNotificationModel.getResult();
                if (results != null) {
                    // A fresh adapter is set on every successful fetch, so the list shows only the
                    // latest result.
                    setAdapter(results);
                    notification_note.setVisibility(View.GONE);
                } else {

                    notification_note.setVisibility(View.VISIBLE);
                }
            } else {

                notification_note.setVisibility(View.VISIBLE);
            }
            swipe_refresh.setRefreshing(false);
        }
    }

    private void setAdapter(ArrayList<GetNotificationModel.Result> notifications) {
        NotificationAdapter notificationAdapter = new NotificationAdapter(notifications);
        old_paper_recycler.setAdapter(notificationAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
