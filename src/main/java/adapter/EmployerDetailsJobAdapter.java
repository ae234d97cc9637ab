/*
 * Lists the users who applied for a job, one row per AppliedUserList entry, in a RecyclerView. The
 * constructor keeps the caller's list and an inflater for the context. onCreateViewHolder inflates
 * item_employer_job_details, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then copies the entry's name, city, job type, email and mobile number into
 * those views.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.infinites.R;

import java.util.ArrayList;

import models.AppliedUserList;

public class EmployerDetailsJobAdapter extends RecyclerView.Adapter<EmployerDetailsJobAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private Context mContext;
    private ArrayList<AppliedUserList> appliedList;

    public EmployerDetailsJobAdapter(Context context, ArrayList<AppliedUserList> appliedList) {
        this.appliedList = appliedList;
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_employer_job_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // First and last name are joined with a single space, so "A" and "B" give "A B".
        holder.name.setText(appliedList.get(position).getFirstName() + " " + appliedList.get(position).getLastName());
        holder.location.setText(appliedList.get(position).getCity());
        holder.experience.setText(appliedList.get(position).getJobType());
        holder.email.setText(appliedList.get(position).getEmail());
        holder.number.setText(appliedList.get(position).getMobileNo());

    }

    @Override
    public int getItemCount() {
        // The row count reads appliedList directly, so after changing that list the caller must
        // call a notify method for the rows to update.
        return appliedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tx_name)
        protected TextView name;
        @Bind(R.id.tx_email)
        protected TextView email;
        @Bind(R.id.tx_number)
        protected TextView number;
        @Bind(R.id.tx_experience)
        protected TextView experience;
        @Bind(R.id.tx_location)
        protected TextView location;
        @Bind(R.id.tx_skills)
        protected TextView skills;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
