/*
 * Binds the six TextViews of an EmployerDetailsJobAdapter.ViewHolder row. bind finds each required
 * view by id in the source and casts it to the field's type, and unbind sets all six fields back
 * to null. Each lookup writes only its own field, so their order does not matter. A missing id
 * makes findRequiredView fail with the field named in its message.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.infinites.R;

public class EmployerDetailsJobAdapter$ViewHolder$$ViewBinder<T extends EmployerDetailsJobAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_name, "field 'name'");
    target.name = finder.castView(view, R.id.tx_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tx_email, "field 'email'");
    target.email = finder.castView(view, R.id.tx_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.tx_number, "field 'number'");
    target.number = finder.castView(view, R.id.tx_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tx_experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.tx_experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.tx_location, "field 'location'");
    target.location = finder.castView(view, R.id.tx_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.tx_skills, "field 'skills'");
    target.skills = finder.castView(view, R.id.tx_skills, "field 'skills'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.email = null;
    target.number = null;
    target.experience = null;
    target.location = null;
    target.skills = null;
  }
}
