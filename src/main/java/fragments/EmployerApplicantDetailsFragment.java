/*
 * Shows the applicants of one job in a vertical list. onCreateView inflates the shared job-list
 * layout, binds the RecyclerView through ButterKnife, and feeds the parcelled AppliedUserList
 * entries into an EmployerDetailsJobAdapter. The creator of the fragment must set an arguments
 * bundle before it is shown, because onCreateView reads that bundle unconditionally.
 */
package fragments;

import adapter.EmployerDetailsJobAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.infinites.R;

import java.util.ArrayList;

import models.AppliedUserList;

/**
 * Lists the applicants of one job, handed in as the "appliedUserList" argument.
 */
public class EmployerApplicantDetailsFragment extends BaseFragment {

    /**
     * Bound by the generated ViewBinder; it reuses the job list's recycler_joblist id because this
     * screen inflates the same layout.
     */
    @Bind(R.id.recycler_joblist)
    protected RecyclerView recyclerApplicants;

    @Override
    public void onAttach(Context context) {
        // The cast requires an AppCompatActivity host that has a support action bar.
        super.onAttach(context);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Applicants");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_list, container, false);
        // Binding must come before recyclerApplicants is used; before this call the field is still
        // null.
        ButterKnife.bind(this, rootView);
        // getArguments() is null when no bundle was set, and the list is null when the key is
        // missing. Each entry was rebuilt through AppliedUserList.CREATOR.
        ArrayList<AppliedUserList> appliedUserList = getArguments().getParcelableArrayList("appliedUserList");
        recyclerApplicants.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerApplicants.setAdapter(new EmployerDetailsJobAdapter(getContext(), appliedUserList));
        return rootView;
    }
}
