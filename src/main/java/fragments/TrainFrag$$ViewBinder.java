/*
 * Connects each view field of a TrainFrag to the matching view in its inflated layout, and clears
 * those fields again. bind looks up every id in source through the finder and casts the found view
 * to the field's declared type before storing it. unbind sets the same 21 fields back to null. The
 * two methods must name the same fields, so a field added to one needs adding to the other.
 */
package fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.infinites.R;

/**
 * The fields written here are protected in TrainFrag, and both classes sit in the fragments
 * package, so they are reachable directly. The bound on T lets a subclass of TrainFrag reuse this
 * binder.
 */
public class TrainFrag$$ViewBinder<T extends TrainFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, here the root view that TrainFrag inflates.
   * Every lookup uses findRequiredView, so if the layout lacks one of these ids, binding fails
   * with an error that quotes the description string, such as field 'citySpinner'. The field is
   * never left silently null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first finds the view and then casts it to the field's type. The cast step
    // reports the same id and description if, for example, the view with sp_city is not a Spinner.
    view = finder.findRequiredView(source, R.id.sp_city, "field 'citySpinner'");
    target.citySpinner = finder.castView(view, R.id.sp_city, "field 'citySpinner'");
    view = finder.findRequiredView(source, R.id.sp_gender, "field 'genderSpinner'");
    target.genderSpinner = finder.castView(view, R.id.sp_gender, "field 'genderSpinner'");
    view = finder.findRequiredView(source, R.id.sp_course_city, "field 'courseCitySpinner'");
    target.courseCitySpinner = finder.castView(view, R.id.sp_course_city, "field 'courseCitySpinner'");
    view = finder.findRequiredView(source, R.id.sp_courses, "field 'coursesSpinner'");
    target.coursesSpinner = finder.castView(view, R.id.sp_courses, "field 'coursesSpinner'");
    view = finder.findRequiredView(source, R.id.sp_professional_details, "field 'professionalDetails'");
    target.professionalDetails = finder.castView(view, R.id.sp_professional_details, "field 'professionalDetails'");
    view = finder.findRequiredView(source, R.id.sp_professional_type, "field 'typeSpinner'");
    target.typeSpinner = finder.castView(view, R.id.sp_professional_type, "field 'typeSpinner'");
    view = finder.findRequiredView(source, R.id.sp_state, "field 'stateSpinner'");
    target.stateSpinner = finder.castView(view, R.id.sp_state, "field 'stateSpinner'");
    view = finder.findRequiredView(source, R.id.sp_title, "field 'titleSpinner'");
    target.titleSpinner = finder.castView(view, R.id.sp_title, "field 'titleSpinner'");
    view = finder.findRequiredView(source, R.id.sp_years, "field 'yearsSpinner'");
    target.yearsSpinner = finder.castView(view, R.id.sp_years, "field 'yearsSpinner'");
    view = finder.findRequiredView(source, R.id.sp_months, "field 'monthsSpinner'");
    target.monthsSpinner = finder.castView(view, R.id.sp_months, "field 'monthsSpinner'");
    view = finder.findRequiredView(source, R.id.sp_industry, "field 'industrySpinner'");
    target.industrySpinner = finder.castView(view, R.id.sp_industry, "field 'industrySpinner'");
    view = finder.findRequiredView(source, R.id.sp_job_role, "field 'jobRoleSpinner'");
    target.jobRoleSpinner = finder.castView(view, R.id.sp_job_role, "field 'jobRoleSpinner'");
    // Field names and ids do not always match: the fname id fills train_fname, and the function id
    // fills train_jobrole.
    view = finder.findRequiredView(source, R.id.fname, "field 'train_fname'");
    target.train_fname = finder.castView(view, R.id.fname, "field 'train_fname'");
    view = finder.findRequiredView(source, R.id.lname, "field 'train_lname'");
    target.train_lname = finder.castView(view, R.id.lname, "field 'train_lname'");
    view = finder.findRequiredView(source, R.id.email, "field 'train_email'");
    target.train_email = finder.castView(view, R.id.email, "field 'train_email'");
    view = finder.findRequiredView(source, R.id.nationality, "field 'train_nationality'");
    target.train_nationality = finder.castView(view, R.id.nationality, "field 'train_nationality'");
    view = finder.findRequiredView(source, R.id.dob, "field 'train_dob'");
    target.train_dob = finder.castView(view, R.id.dob, "field 'train_dob'");
    view = finder.findRequiredView(source, R.id.function, "field 'train_jobrole'");
    target.train_jobrole = finder.castView(view, R.id.function, "field 'train_jobrole'");
    view = finder.findRequiredView(source, R.id.skills, "field 'train_skills'");
    target.train_skills = finder.castView(view, R.id.skills, "field 'train_skills'");
    view = finder.findRequiredView(source, R.id.btnSubmit_trainme, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit_trainme, "field 'btnSubmit'");
    // The view with this id is held as a LinearLayout, so the cast fails if the layout declares
    // another view class for it.
    view = finder.findRequiredView(source, R.id.layout_experience, "field 'layout_exp'");
    target.layout_exp = finder.castView(view, R.id.layout_experience, "field 'layout_exp'");
  }

  /**
   * Dropping the references lets the old view tree be collected once the fragment's view is gone.
   * After this, code that touches these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.citySpinner = null;
    target.genderSpinner = null;
    target.courseCitySpinner = null;
    target.coursesSpinner = null;
    target.professionalDetails = null;
    target.typeSpinner = null;
    target.stateSpinner = null;
    target.titleSpinner = null;
    target.yearsSpinner = null;
    target.monthsSpinner = null;
    target.industrySpinner = null;
    target.jobRoleSpinner = null;
    target.train_fname = null;
    target.train_lname = null;
    target.train_email = null;
    target.train_nationality = null;
    target.train_dob = null;
    target.train_jobrole = null;
    target.train_skills = null;
    target.btnSubmit = null;
    target.layout_exp = null;
  }
}
