/*
 * Fragment that shows a vertical list of ten body-system topics, each with an image, a title and a
 * link string. onViewCreated combines three parallel arrays into GridList items and hands them to
 * GridAdapter, and onResume sets the host activity's title.
 */
package rk.com.tutionravi.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import rk.com.tutionravi.Adapter.GridAdapter;
import rk.com.tutionravi.Model.GridList;
import rk.com.tutionravi.R;

public class DeskBoardActivity extends Fragment {

    LinearLayout call_intent;
    View fragmentView;

    ArrayList<GridList> gridLists;
    RecyclerView listView;

    /**
     * img, name and link are read by the same index; the loop runs up to name.length, so img and
     * link need at least as many entries as name.
     */
    int img[]={R.drawable.human_sysytem,R.drawable.skeletal,
            R.drawable.digestion,R.drawable.respiratory_system,R.drawable.nervous,R.drawable.endocrine,
            R.drawable.bloodcirculation,R.drawable.dnareplication,R.drawable.kreb,R.drawable.repos};
    String name[]={"Human System","Skeletal System","Diagation System","Respiratory System","Nervous System",
            "Endocrine System","Blood Circulation","DNA Replication","Krebs Cycle","Reproductive System In Human"};
    String link[]={"https://en.wikipedia.org/wiki/List_of_systems_of_the_human_body","https://en.wikipedia.org/wiki/Human_skeleton"
            , "https://en.wikipedia.org/wiki/Human_digestive_system","https://en.wikipedia.org/wiki/Respiratory_system"
            ,"https://en.wikipedia.org/wiki/Nervous_system","https://en.wikipedia.org/wiki/Endocrine_system"
            ,"https://en.wikipedia.org/wiki/Circulatory_system","https://en.wikipedia.org/wiki/DNA_replication"
            ,"https://simple.wikipedia.org/wiki/Krebs_cycle","https://en.wikipedia.org/wiki/Human_reproductive_system"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.activity_desk_board, container, false);

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        call_intent=(LinearLayout)view.findViewById(R.id.call_itent);
        Fabric.with(getActivity(), new Crashlytics());
        listView=(RecyclerView)view.findViewById(R.id.categrid);
        // A new list is built each time the view is created, so coming back to the fragment does
        // not add the items twice.
        gridLists=new ArrayList<GridList>();

        for (int i=0;i<name.length;i++){
            GridList list=new GridList();
            list.setName(name[i]);
            list.setImage(img[i]);
            list.setLink(link[i]);
            gridLists.add(list);

            // These two steps run on every pass, each time with a new adapter over the list built
            // so far; after the last pass the adapter holds all ten items.
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
                final GridAdapter gridAdapter=new GridAdapter(DeskBoardActivity.this,gridLists);
            listView.setAdapter(gridAdapter);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the title comes back whenever this fragment is shown again.
        getActivity().setTitle("Study Point");
    }

}
