/*
 * Shows an employer's job postings in a RecyclerView and forwards taps to an OnItemClickListener.
 * Each row shows the job title and company name from jobList. A tap on the whole row layout or on
 * the applicants icon calls the same onItemClick, passing the adapter position and the tapped
 * View. The listener tells the two taps apart by that View.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.infinites.R;

import java.util.List;

import models.JobList;

public class EmployerJobAdapter extends RecyclerView.Adapter<EmployerJobAdapter.ViewHolder> {
    private final LayoutInflater layoutInflater;
    /**
     * Both fields are final and set once in the constructor. jobList is the caller's own list, so
     * changes to it show only after a notify call.
     */
    private final OnItemClickListener listener;
    private final List<JobList> jobList;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public EmployerJobAdapter(Context mContxt, OnItemClickListener listener,
                              List<JobList> jobList) {
        layoutInflater = LayoutInflater.from(mContxt);
        this.listener = listener;
        this.jobList = jobList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_job_list_employer, parent, false);
        return new EmployerJobAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(jobList.get(position).getJobTitle());
        holder.companyName.setText(jobList.get(position).getCompanyName());
        holder.applicants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time instead of using the bound position, so
                // the value stays correct after rows move. It returns RecyclerView.NO_POSITION
                // (-1) if the holder was removed before the tap is handled.
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.main_layout)
        protected LinearLayout mainLayout;
        @Bind(R.id.tx_job_title)
        protected TextView title;
        @Bind(R.id.tx_companyname)
        protected TextView companyName;
        @Bind(R.id.img_status)
        protected ImageView status;
        @Bind(R.id.img_applicants)
        protected ImageView applicants;
        @Bind(R.id.img_edit)
        protected ImageView edit;
        @Bind(R.id.img_delete)
        protected ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
