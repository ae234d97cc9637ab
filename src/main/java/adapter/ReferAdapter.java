/*
 * Shows referral details in a RecyclerView, one row per ReferAndEarnDetails entry, with a contact
 * name, number and SMS points. onCreateViewHolder inflates item_referred_contacts, and the
 * ViewHolder binds its three TextViews via ButterKnife. onBindViewHolder takes the name and number
 * from the entry's inner list and the points from the entry itself.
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

import models.ReferAndEarnDetails;

public class ReferAdapter extends RecyclerView.Adapter<ReferAdapter.ViewHolder> {
    private Context mContxt;
    ArrayList<ReferAndEarnDetails> detailedList;
    private final LayoutInflater layoutInflater;

    public ReferAdapter(Context context, ArrayList<ReferAndEarnDetails> details) {
        this.mContxt = context;
        this.detailedList = details;
        layoutInflater = LayoutInflater.from(mContxt);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_referred_contacts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row n reads item n of the outer list and then item n of that entry's getReferAndDetails
        // list, so each inner list needs at least n+1 items.
        holder.contactName.setText(detailedList.get(position).getReferAndDetails().get(position).getName());
        holder.contactNo.setText(detailedList.get(position).getReferAndDetails().get(position).getMobileNumber());
        holder.points.setText(detailedList.get(position).getSmsPoint());
    }

    @Override
    public int getItemCount() {
        // The row count is the outer list size. With the per-row inner lookup in onBindViewHolder,
        // an outer list of 3 needs inner lists of at least 1, 2 and 3 items for rows 0, 1 and 2.
        return detailedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.contact_name)
        protected TextView contactName;
        @Bind(R.id.contact_number)
        protected TextView contactNo;
        @Bind(R.id.contact_points)
        protected TextView points;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
