/*
 * Copies the six views that JobSearchQueryFrag needs out of an inflated layout into its
 * package-visible fields, and later clears them. bind looks up each id with findRequiredView and
 * casts the result to the field's widget type. Each lookup passes a description string naming the
 * target field, which Butter Knife uses in its error message if the view is absent.
 */
package fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.infinites.R;

// Generated code from Butter Knife. Do not modify!
public class JobSearchQueryFrag$$ViewBinder<T extends JobSearchQueryFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls handles one field independently. A missing id or a view of another widget
   * type stops binding with an exception that names that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'et_companyName'");
    target.et_companyName = finder.<EditText>castView(view, R.id.company_name, "field 'et_companyName'");
    view = finder.findRequiredView(source, R.id.skills, "field 'et_skills'");
    target.et_skills = finder.<EditText>castView(view, R.id.skills, "field 'et_skills'");
    view = finder.findRequiredView(source, R.id.industry, "field 'industrySpinner'");
    target.industrySpinner = finder.<Spinner>castView(view, R.id.industry, "field 'industrySpinner'");
    view = finder.findRequiredView(source, R.id.experience, "field 'yearsSpinner'");
    target.yearsSpinner = finder.<Spinner>castView(view, R.id.experience, "field 'yearsSpinner'");
    view = finder.findRequiredView(source, R.id.location, "field 'citySpinner'");
    target.citySpinner = finder.<Spinner>castView(view, R.id.location, "field 'citySpinner'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submit'");
    target.submit = finder.<Button>castView(view, R.id.btn_submit, "field 'submit'");
  }

  /**
   * Clears exactly the six fields that bind sets, so the fragment stops referring to those views
   * until it is bound again.
   */
  @Override public void unbind(T target) {
    target.et_companyName = null;
    target.et_skills = null;
    target.industrySpinner = null;
    target.yearsSpinner = null;
    target.citySpinner = null;
    target.submit = null;
  }
}
