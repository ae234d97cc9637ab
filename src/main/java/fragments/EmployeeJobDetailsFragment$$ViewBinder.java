/*
 * Connects the views of the job-details layout to the fields of an EmployeeJobDetailsFragment.
 * bind looks up each view id in the source, casts it to the field's type and stores it. unbind
 * clears the same nine fields so the fragment stops holding views once the layout is gone. bind
 * must run before the fragment touches any of these fields.
 */
package fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.infinites.R;

public class EmployeeJobDetailsFragment$$ViewBinder<T extends EmployeeJobDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id in source and casts it to the declared type of the
   * target field. The quoted text names the field in the error ButterKnife raises when the view is
   * absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_job_desc, "field 'jobDescription'");
    target.jobDescription = finder.castView(view, R.id.tx_job_desc, "field 'jobDescription'");
    view = finder.findRequiredView(source, R.id.tx_location, "field 'location'");
    target.location = finder.castView(view, R.id.tx_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.tx_experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.tx_experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.tx_industry, "field 'industry'");
    target.industry = finder.castView(view, R.id.tx_industry, "field 'industry'");
    view = finder.findRequiredView(source, R.id.tx_company, "field 'company'");
    target.company = finder.castView(view, R.id.tx_company, "field 'company'");
    view = finder.findRequiredView(source, R.id.tx_skill, "field 'skills'");
    target.skills = finder.castView(view, R.id.tx_skill, "field 'skills'");
    view = finder.findRequiredView(source, R.id.tx_vacancy, "field 'vacancy'");
    target.vacancy = finder.castView(view, R.id.tx_vacancy, "field 'vacancy'");
    // R.id.refer is bound as the ImageView that starts the referral flow, and btnApply_register as
    // the Button that sends the application.
    view = finder.findRequiredView(source, R.id.refer, "field 'imgRefer'");
    target.imgRefer = finder.castView(view, R.id.refer, "field 'imgRefer'");
    view = finder.findRequiredView(source, R.id.btnApply_register, "field 'applyJob'");
    target.applyJob = finder.castView(view, R.id.btnApply_register, "field 'applyJob'");
  }

  /**
   * Nulls every field set in bind, one for one, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.jobDescription = null;
    target.location = null;
    target.experience = null;
    target.industry = null;
    target.company = null;
    target.skills = null;
    target.vacancy = null;
    target.imgRefer = null;
    target.applyJob = null;
  }
}
