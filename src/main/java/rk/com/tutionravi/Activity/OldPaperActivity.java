/*
 * Lists the user's past papers, fetched by user name, and opens a score detail screen when one is
 * tapped. getOldPaper reads the stored name and, when online, starts AsyncOldPaper. That task
 * calls WSOldPaper in the background and then, on the main thread, fills an OldPaperAdapter with
 * this fragment as its click listener. onItemClick copies the tapped paper's name and scores into
 * a Bundle, and addFragment pushes an OldPaperAnswer over the current screen. The results field is
 * shared by the fetch and the click handler, so positions index the most recently loaded list.
 */
package rk.com.tutionravi.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import rk.com.tutionravi.Adapter.OldPaperAdapter;
import rk.com.tutionravi.Connectivity.WSOldPaper;
import rk.com.tutionravi.Model.GetOldPaperModel;
import rk.com.tutionravi.OnClickListener;
import rk.com.tutionravi.PrefManager;
import rk.com.tutionravi.R;
import rk.com.tutionravi.Util.Popup;

public class OldPaperActivity extends Fragment implements OnClickListener {
    View fragmentView;
    private RecyclerView recyclerView;
    private ConstraintLayout old_const;
    ArrayList<GetOldPaperModel.Result> results = new ArrayList<>();
    private SwipeRefreshLayout swipe_refresh;
    HomeActivity homeActivity;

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
        // The cast requires the hosting activity to be a HomeActivity; the reference serves as the
        // Context for the toasts below.
        homeActivity = (HomeActivity) getActivity();

        old_const = (ConstraintLayout) view.findViewById(R.id.old_const);

        recyclerView = (RecyclerView) view.findViewById(R.id.old_paper_recycler);
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getOldPaper();
            }
        });
        // The fetch starts before the layout manager is attached. This works because onPostExecute
        // is posted to the main thread and cannot run until onViewCreated returns.
        getOldPaper();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);



    }

    private void getOldPaper() {
        // Only the user's name is sent to the service.
        PrefManager prefManager = new PrefManager(getActivity());
        String name = prefManager.getUserInfo().getResult().getName();
        if (Popup.getIntance().isNetworkAvailable(getActivity())) {
            new AsyncOldPaper().execute(name);
        } else {
            swipe_refresh.setRefreshing(false);
            Popup.getIntance().okbtnPopupDialog(getActivity(), "Note", "Internet Connection Not Available");
        }
    }

    private class AsyncOldPaper extends AsyncTask<String, Void, Void> {

        private GetOldPaperModel getOldPaperModel;
        private WSOldPaper wsOldPaper;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipe_refresh.setRefreshing(true);
        }


        @Override
        protected Void doInBackground(String... strings) {
            wsOldPaper = new WSOldPaper(getActivity());
            getOldPaperModel = wsOldPaper.executeService(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Everything that reads the model or shows a toast sits inside the try, so any
            // exception there still falls through to the line that clears the refresh indicator.
            try {
                // For this service a response code of 0 means success. Any other code shows the
                // server's message in a long toast, and a success with a null list shows a short
                // toast.
                if (getOldPaperModel.getResponse() == 0) {
                    results = getOldPaperModel.getResult();
                    if (results != null) {
                        setAdapter();
                    } else {

                        Toast.makeText(homeActivity, "No Paper Found", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(homeActivity, "" + getOldPaperModel.getMsg(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
            swipe_refresh.setRefreshing(false);
        }
    }


    @Override
    public void onItemClick(Object object, int position) {


        // The keys paper, total and achived are the ones OldPaperAnswer reads from its arguments,
        // so the two classes must use the same names.
        Bundle bundle = new Bundle();
        String ppname = results.get(position).getPaperName();
        bundle.putString("paper", ppname);
        bundle.putString("total", results.get(position).getTotalScore());
        bundle.putString("achived", results.get(position).getAchievedScore());

        addFragment(new OldPaperAnswer(), bundle);
    }

    public void addFragment(Fragment fragment, Bundle bundle) {
        // getActivity() is dereferenced here, so this only works while the fragment is attached to
        // its activity.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        ft.addToBackStack(fragment.getClass().getSimpleName());
        // The arguments are attached before commit, so they are in place by the time the new
        // fragment's onViewCreated reads them.
        fragment.setArguments(bundle);
        // findFragmentById runs before the transaction is committed, so it returns the fragment
        // already in the container, not the one just added. Hiding that fragment keeps it alive
        // underneath. Because the add and the hide share one back-stack entry, pressing back
        // removes the new screen and shows the old one again.
        Fragment currentFragment = fm.findFragmentById(R.id.container);
        ft.hide(currentFragment);
        ft.commit();

    }


    private void setAdapter() {
        // Passing this as the listener routes row taps to onItemClick.
        OldPaperAdapter oldPaperAdapter = new OldPaperAdapter(results, this);
        recyclerView.setAdapter(oldPaperAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
