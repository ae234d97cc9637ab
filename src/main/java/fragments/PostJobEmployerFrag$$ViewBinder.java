/*
 * Connects the nine view fields of PostJobEmployerFrag to views in its layout, and clears them on
 * unbind. The fragment triggers this through ButterKnife.bind with its root view. Each id here
 * matches the field's @Bind annotation.
 */
package fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.infinites.R;

public class PostJobEmployerFrag$$ViewBinder<T extends PostJobEmployerFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source. castView casts the found view to the
   * field's type. The quoted field name labels either failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.industry, "field 'sp_industry'");
    target.sp_industry = finder.castView(view, R.id.industry, "field 'sp_industry'");
    view = finder.findRequiredView(source, R.id.year, "field 'et_year'");
    target.et_year = finder.castView(view, R.id.year, "field 'et_year'");
    view = finder.findRequiredView(source, R.id.company, "field 'et_company'");
    target.et_company = finder.castView(view, R.id.company, "field 'et_company'");
    view = finder.findRequiredView(source, R.id.job_title, "field 'et_job_title'");
    target.et_job_title = finder.castView(view, R.id.job_title, "field 'et_job_title'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'et_desc'");
    target.et_desc = finder.castView(view, R.id.et_description, "field 'et_desc'");
    view = finder.findRequiredView(source, R.id.skill, "field 'et_skill'");
    target.et_skill = finder.castView(view, R.id.skill, "field 'et_skill'");
    view = finder.findRequiredView(source, R.id.vacancies, "field 'et_vacancies'");
    target.et_vacancies = finder.castView(view, R.id.vacancies, "field 'et_vacancies'");
    view = finder.findRequiredView(source, R.id.location, "field 'sp_location'");
    target.sp_location = finder.castView(view, R.id.location, "field 'sp_location'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'submit'");
    target.submit = finder.castView(view, R.id.btnSubmit, "field 'submit'");
  }

  /**
   * Resets the same nine fields to null so the fragment no longer references the views.
   */
  @Override public void unbind(T target) {
    target.sp_industry = null;
    target.et_year = null;
    target.et_company = null;
    target.et_job_title = null;
    target.et_desc = null;
    target.et_skill = null;
    target.et_vacancies = null;
    target.sp_location = null;
    target.submit = null;
  }
}
