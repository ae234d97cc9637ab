/*
 * Lists the jobs found by a search in a vertical RecyclerView and opens a detail screen when one
 * is tapped. newInstance stores the list in the fragment's arguments as parcelables, and
 * onCreateView reads it back before binding the views. initViews then gives the list to JobAdapter
 * with this fragment as its click listener, so onItemClick receives the tapped position.
 */
package fragments;

import adapter.JobAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.infinites.R;

import java.util.ArrayList;
import java.util.List;

import models.JobList;

public class JobSearchResultFrag extends BaseFragment implements JobAdapter.onJobClickListener{

    @Bind(R.id.recycler_joblist)
    protected RecyclerView recyclerJoblist;

    private ArrayList<JobList> jobList = new ArrayList<>();

    private JobListFrag.OnFragmentInteractionListener mListener;

    public static JobSearchResultFrag newInstance(final ArrayList<JobList> jobList) {
        JobSearchResultFrag fragment = new JobSearchResultFrag();
        Bundle args = new Bundle();
        args.putParcelableArrayList("jobList", jobList);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_list, container, false);
        // The list must be read before initViews, since the adapter is built over it. An empty
        // list shows a toast and still gets an adapter.
        jobList = getArguments().getParcelableArrayList("jobList");
        if (jobList.size()==0){
            showToast("No Jobs available");
        }

        ButterKnife.bind(this, rootView);
        initViews();

        return rootView;
    }

    private void initViews() {
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        final JobAdapter jAdapter = new JobAdapter(getContext(), this, jobList);

        recyclerJoblist.setLayoutManager(layoutManager);
        recyclerJoblist.setAdapter(jAdapter);
    }

    @Override
    public void onItemClick(int position, List<JobList> jobList) {
        // Picks the job at the tapped position from the list the adapter passes in, and opens
        // EmployeeJobDetailsFragment for it under this screen's tag.
        attachAddFragment(EmployeeJobDetailsFragment.newInstance(jobList.get(position)), "JobSearchResult", "JobDetailsFrag");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
