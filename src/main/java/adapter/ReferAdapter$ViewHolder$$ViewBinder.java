/*
 * Fills the contactName, contactNo and points TextViews of a ReferAdapter.ViewHolder by id from
 * the source, casting each to TextView. unbind resets those three fields to null so the holder no
 * longer keeps the row's views.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.infinites.R;

public class ReferAdapter$ViewHolder$$ViewBinder<T extends ReferAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.contact_number, "field 'contactNo'");
    target.contactNo = finder.castView(view, R.id.contact_number, "field 'contactNo'");
    view = finder.findRequiredView(source, R.id.contact_points, "field 'points'");
    target.points = finder.castView(view, R.id.contact_points, "field 'points'");
  }

  @Override public void unbind(T target) {
    target.contactName = null;
    target.contactNo = null;
    target.points = null;
  }
}
