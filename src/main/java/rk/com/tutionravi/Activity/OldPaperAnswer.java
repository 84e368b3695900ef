/*
 * Shows the detail list for one past paper together with the user's achieved and total score. The
 * paper name and both scores arrive in the fragment arguments. AsyncPaperDetail sends the name
 * through WSPaperDe, keeps a progress dialog up while it runs, and fills an OldPaperDetailAdapter
 * when the response succeeds.
 */
package rk.com.tutionravi.Activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import rk.com.tutionravi.Adapter.OldPaperDetailAdapter;
import rk.com.tutionravi.Connectivity.WSPaperDe;
import rk.com.tutionravi.Model.GetPaperDetail;
import rk.com.tutionravi.R;
import rk.com.tutionravi.Util.Popup;

public class OldPaperAnswer extends Fragment{
    View fragmentView;
    TextView totalscore;
    RecyclerView scoreview;

    ArrayList<GetPaperDetail.Result> results = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView=inflater.inflate(R.layout.scoreview,container,false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fabric.with(getActivity(), new Crashlytics());

        // Expects arguments carrying the keys paper, total and achived, as OldPaperActivity puts
        // them.
        Bundle bundle = getArguments();
        String ppname = bundle.getString("paper");
        String total=bundle.getString("total");
        String achived=bundle.getString("achived");
        if (Popup.getIntance().isNetworkAvailable(getActivity())) {
            // The task starts before scoreview is looked up. setAdapter still finds the view
            // because onPostExecute is posted to the main thread and runs only after this method
            // returns.
            new AsyncPaperDetail().execute(ppname);
        } else
            Popup.getIntance().okbtnPopupDialog(getActivity(), "Note", "Internet Connection Not Available");

        scoreview = (RecyclerView)view.findViewById(R.id.scoreview);
        totalscore =(TextView)view. findViewById(R.id.totalscore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        scoreview.setLayoutManager(linearLayoutManager);
        // For example, achived "7" and total "10" give "  Your Score :    7/10"; a missing key is
        // concatenated as the text null.
        totalscore.setText("  Your Score :    "+achived+"/"+total);

    }

    private class AsyncPaperDetail extends AsyncTask<String, Void, Void> {

        private GetPaperDetail getPaperDetail;
        private WSPaperDe wsPaperDe;
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "",   "Please wait");
        }

        @Override
        protected Void doInBackground(String... strings) {

            wsPaperDe = new WSPaperDe(getActivity());
            getPaperDetail = wsPaperDe.executeService(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dialog is dismissed before the response is examined, so it closes whatever the
            // result.
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // For this service a response code of 0 means success. On any other code, or a null
            // list, no adapter is set and only the score line shows.
            if (getPaperDetail.getResponse() == 0) {
                results = getPaperDetail.getResult();
                if (results != null) {
                    setAdapter();
                }

            }
        }
    }
    private void setAdapter() {
        OldPaperDetailAdapter oldPaperDetailAdapter=new OldPaperDetailAdapter(results);
        scoreview.setAdapter(oldPaperDetailAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
 }
