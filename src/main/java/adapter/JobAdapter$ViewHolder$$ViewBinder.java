/*
 * Connects the row views of a JobAdapter.ViewHolder. bind finds the layout and the five TextViews
 * by id in the source, casts each to its field's type and assigns it, and unbind clears all six
 * fields to null. The holder's fields are package-private, which lets this class in the same
 * package assign them directly.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.infinites.R;

public class JobAdapter$ViewHolder$$ViewBinder<T extends JobAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.main_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.job_title, "field 'title'");
    target.title = finder.castView(view, R.id.job_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.job_company, "field 'company'");
    target.company = finder.castView(view, R.id.job_company, "field 'company'");
    view = finder.findRequiredView(source, R.id.job_experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.job_experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.job_location, "field 'location'");
    target.location = finder.castView(view, R.id.job_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.job_skills, "field 'skills'");
    target.skills = finder.castView(view, R.id.job_skills, "field 'skills'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.title = null;
    target.company = null;
    target.experience = null;
    target.location = null;
    target.skills = null;
  }
}
