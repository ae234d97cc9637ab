/*
 * Connects the three row views of a contact item to a ContactListAdapter.ViewHolder. bind looks up
 * each required view by id in the source and casts it into the holder field, and unbind sets those
 * same fields back to null.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.infinites.R;

public class ContactListAdapter$ViewHolder$$ViewBinder<T extends ContactListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source view, and the quoted field
    // description appears in its error message.
    view = finder.findRequiredView(source, R.id.contact_number, "field 'contactNo'");
    target.contactNo = finder.castView(view, R.id.contact_number, "field 'contactNo'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.cbContactSelected, "field 'isSelected'");
    target.isSelected = finder.castView(view, R.id.cbContactSelected, "field 'isSelected'");
  }

  @Override public void unbind(T target) {
    target.contactNo = null;
    target.contactName = null;
    target.isSelected = null;
  }
}
