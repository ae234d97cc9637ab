/*
 * Shows a checkable, searchable list of contacts in a RecyclerView and reports each checkbox tap
 * to a listener. onBindViewHolder fills a row from menuList and wires its checkbox to flip that
 * contact's selected flag. getFilter narrows originaldata by name and swaps the result into
 * menuList. selectAll and unselectAll set the flag on every item of menuList and redraw. The
 * selected state lives on the ContactBean objects, and filtered lists hold those same objects, so
 * selections carry over when the filter changes.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.infinites.R;

import java.util.ArrayList;
import java.util.List;

import models.ContactBean;

/**
 * Here the contact list is implemented
 */

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> implements Filterable {
    boolean[] checkBoxState;
    private Context mContxt;
    private List<ContactBean> menuList;
    /**
     * This is the unfiltered source for performFiltering. The constructor points it at the same
     * list as menuList, and only menuList is ever replaced by filtering.
     */
    private final List<ContactBean> originaldata;
    private Filter contactFilter;
    private final LayoutInflater layoutInflater;

    /**
     * Receives the row position, the new selected value and the list currently shown, so position
     * indexes into that list and not into originaldata.
     */
    public interface onCheckedItemSubmitListener {
        void onCheckboxClick(int position, boolean isSelect, List<ContactBean> menuList);

    }

    private onCheckedItemSubmitListener onCheckedItemSubmitListener;

    public ContactListAdapter(Context context, int textViewResourceId,
                              List<ContactBean> menu, onCheckedItemSubmitListener onCheckedItemSubmitListener) {
        this.mContxt = context;
        this.menuList = menu;
        this.originaldata = menu;
        this.onCheckedItemSubmitListener = onCheckedItemSubmitListener;
        this.checkBoxState = new boolean[menu.size()];
        layoutInflater = LayoutInflater.from(mContxt);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.contact_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.isSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the flag from the model rather than from the CheckBox, flips it,
                // then tells the listener the new value. position is the value captured when this
                // row was last bound.
                if (!menuList.get(position).isSelected()) {
                    menuList.get(position).setSelected(true);
                    onCheckedItemSubmitListener.onCheckboxClick(position, true, menuList);
                } else if (menuList.get(position).isSelected()) {
                    menuList.get(position).setSelected(false);
                    onCheckedItemSubmitListener.onCheckboxClick(position, false, menuList);
                }
            }
        });
        ContactBean order = menuList.get(position);
        String contactName = order.getName();
        // A null name or number leaves the TextView untouched, so a recycled row keeps whatever
        // text it showed for its previous contact.
        if (contactName != null) {
            holder.contactName.setText(contactName);
        }
        String contactNumber = order.getPhoneNo();
        if (contactNumber != null) {
            holder.contactNo.setText(contactNumber);
        }
        holder.isSelected.setTag(position);
        // The checked state is set from the model on every bind, because a recycled holder's
        // CheckBox otherwise keeps the state of the contact it showed before.
        holder.isSelected.setChecked(menuList.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Per the Filter class, performFiltering runs on a
        // worker thread and publishResults runs on the main thread.
        Filter listFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty query restores the full originaldata list.
                if (constraint == null || constraint.length() == 0) {
                    results.values = originaldata;
                    results.count = originaldata.size();
                } else {
                    ArrayList<ContactBean> searchedData = new ArrayList<ContactBean>();
                    ContactBean data;
                    for (int i = 0; i < originaldata.size(); i++) {
                        // The test is a case-insensitive substring match of the trimmed name
                        // against the trimmed query. For example, the query " an " becomes "an"
                        // and matches both "Anand" and "Ryan". Every contact therefore needs a
                        // non-null name here.
                        if (originaldata.get(i).getName().trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            data = originaldata.get(i);
                            searchedData.add(data);
                        }
                    }
                    results.values = searchedData;
                    results.count = searchedData.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // With a count of zero, menuList is left as it was, so a query that matches
                // nothing keeps the previous rows on screen.
                if (filterResults.count != 0) {
                    menuList = (List<ContactBean>) filterResults.values;
                    notifyDataSetChanged();
                }
            }
        };
        return listFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.contact_number)
        protected TextView contactNo;
        @Bind(R.id.contact_name)
        protected TextView contactName;
        @Bind(R.id.cbContactSelected)
        protected CheckBox isSelected;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both bulk methods change only the contacts in menuList, which is the filtered subset after a
     * search. Neither calls onCheckboxClick.
     */
    public void selectAll() {
        for (int i = 0; i < menuList.size(); i++) {
            menuList.get(i).setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        for (int i = 0; i < menuList.size(); i++) {
            menuList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }


}
