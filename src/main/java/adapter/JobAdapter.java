/*
 * Lists jobs for a user in a RecyclerView, showing title, company, experience, location and key
 * skills for each JobList entry. onCreateViewHolder inflates item_job_list. onBindViewHolder fills
 * the five TextViews and sets a click listener on the row layout. That listener hands
 * onJobClickListener the current adapter position together with the whole jobList, and the
 * receiver picks the tapped job by indexing that list.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.infinites.R;

import java.util.List;

import models.JobList;

/**
 * Intially jobs are shown for user using this logic
 */

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.ViewHolder> {
    private final LayoutInflater layoutInflater;
    private final Context mContext;
    private final List<JobList> jobList;


    private onJobClickListener listener;

    public interface onJobClickListener {
        void onItemClick(int position, List<JobList> job);

    }

    public JobAdapter(Context mContxt, onJobClickListener listener, List<JobList> jobList) {
        this.mContext = mContxt;
        layoutInflater = LayoutInflater.from(mContext);
        this.listener = listener;
        this.jobList = jobList;
    }

    @Override
    public JobAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_job_list, parent, false);
        return new JobAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JobAdapter.ViewHolder holder, int position) {
        holder.title.setText(jobList.get(position).getJobTitle());
        holder.company.setText(jobList.get(position).getCompanyName());
        holder.experience.setText(jobList.get(position).getExperience());
        holder.location.setText(jobList.get(position).getLocation());
        holder.skills.setText(jobList.get(position).getKeySkills());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from getAdapterPosition at tap time, and jobList is the same
                // list this adapter shows, so jobList.get(position) in the listener yields the
                // tapped job. A position of -1 (NO_POSITION) can reach the listener if the row was
                // removed before the tap was handled.
                listener.onItemClick(holder.getAdapterPosition(), jobList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.main_layout)
        LinearLayout layout;
        @Bind(R.id.job_title)
        TextView title;
        @Bind(R.id.job_company)
        TextView company;
        @Bind(R.id.job_experience)
        TextView experience;
        @Bind(R.id.job_location)
        TextView location;
        @Bind(R.id.job_skills)
        TextView skills;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
