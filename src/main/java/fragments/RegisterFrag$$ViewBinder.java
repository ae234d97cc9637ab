/*
 * Wires each view field of a RegisterFrag to a view inside the inflated layout, and clears those
 * fields again. bind walks a fixed list of layout ids. For each id it asks the Finder for the view
 * under that id in source, casts it to the field's declared type and stores it on the target.
 * unbind sets each of the same twenty-five fields back to null. The two methods must name the same
 * set of fields, so a field added to or removed from the fragment's @Bind list has to change in
 * both places.
 */
package fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.infinites.R;

/**
 * The type parameter lets one binder serve RegisterFrag and any subclass, since it only touches
 * fields declared on RegisterFrag.
 */
public class RegisterFrag$$ViewBinder<T extends fragments.RegisterFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root handed to ButterKnife.bind, and each lookup searches it by id. Every lookup
   * here is the required kind, so a layout missing any of these ids makes bind throw and name the
   * field through the quoted description string, rather than leave the field null. The cast step
   * also reports the field when the view's class does not fit the field's type, for example a
   * TextView placed under sp_city for a Spinner field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for each pair of lines, find and then cast and assign, so each
    // assignment reads the view found just above it.
    view = finder.findRequiredView(source, R.id.sp_city, "field 'citySpinner'");
    target.citySpinner = finder.castView(view, R.id.sp_city, "field 'citySpinner'");
    view = finder.findRequiredView(source, R.id.sp_gender, "field 'genderSpinner'");
    target.genderSpinner = finder.castView(view, R.id.sp_gender, "field 'genderSpinner'");
    view = finder.findRequiredView(source, R.id.sp_preferred_city, "field 'preferredCitySpinner'");
    target.preferredCitySpinner = finder.castView(view, R.id.sp_preferred_city, "field 'preferredCitySpinner'");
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
    view = finder.findRequiredView(source, R.id.lacks, "field 'lacks'");
    target.lacks = finder.castView(view, R.id.lacks, "field 'lacks'");
    view = finder.findRequiredView(source, R.id.thousands, "field 'thousands'");
    target.thousands = finder.castView(view, R.id.thousands, "field 'thousands'");
    view = finder.findRequiredView(source, R.id.sp_industry, "field 'industrySpinner'");
    target.industrySpinner = finder.castView(view, R.id.sp_industry, "field 'industrySpinner'");
    view = finder.findRequiredView(source, R.id.sp_job_role, "field 'jobRoleSpinner'");
    target.jobRoleSpinner = finder.castView(view, R.id.sp_job_role, "field 'jobRoleSpinner'");
    view = finder.findRequiredView(source, R.id.fname, "field 'et_fname'");
    target.et_fname = finder.castView(view, R.id.fname, "field 'et_fname'");
    view = finder.findRequiredView(source, R.id.lname, "field 'et_lname'");
    target.et_lname = finder.castView(view, R.id.lname, "field 'et_lname'");
    view = finder.findRequiredView(source, R.id.email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.dob, "field 'et_dob'");
    target.et_dob = finder.castView(view, R.id.dob, "field 'et_dob'");
    view = finder.findRequiredView(source, R.id.company, "field 'et_company'");
    target.et_company = finder.castView(view, R.id.company, "field 'et_company'");
    view = finder.findRequiredView(source, R.id.function, "field 'et_role'");
    target.et_role = finder.castView(view, R.id.function, "field 'et_role'");
    view = finder.findRequiredView(source, R.id.preferred_companies, "field 'et_preference'");
    target.et_preference = finder.castView(view, R.id.preferred_companies, "field 'et_preference'");
    // Both the register and the update button are bound here whatever the registration status; the
    // fragment decides later which of them is visible.
    view = finder.findRequiredView(source, R.id.btnSubmit_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btnSubmit_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.btnUpdate_register, "field 'btnUpdate'");
    target.btnUpdate = finder.castView(view, R.id.btnUpdate_register, "field 'btnUpdate'");
    view = finder.findRequiredView(source, R.id.check_passport, "field 'passport'");
    target.passport = finder.castView(view, R.id.check_passport, "field 'passport'");
    // The two LinearLayout containers under layout_experience and layout_ctc are bound too, so the
    // fragment can hide or show each whole group at once.
    view = finder.findRequiredView(source, R.id.layout_experience, "field 'layout_exp'");
    target.layout_exp = finder.castView(view, R.id.layout_experience, "field 'layout_exp'");
    view = finder.findRequiredView(source, R.id.layout_ctc, "field 'layout_ctc'");
    target.layout_ctc = finder.castView(view, R.id.layout_ctc, "field 'layout_ctc'");
  }

  /**
   * Nulling the fields drops the fragment's references to the discarded view tree; any of these
   * fields read after this and before the next bind is null.
   */
  @Override public void unbind(T target) {
    target.citySpinner = null;
    target.genderSpinner = null;
    target.preferredCitySpinner = null;
    target.professionalDetails = null;
    target.typeSpinner = null;
    target.stateSpinner = null;
    target.titleSpinner = null;
    target.yearsSpinner = null;
    target.monthsSpinner = null;
    target.lacks = null;
    target.thousands = null;
    target.industrySpinner = null;
    target.jobRoleSpinner = null;
    target.et_fname = null;
    target.et_lname = null;
    target.et_email = null;
    target.et_dob = null;
    target.et_company = null;
    target.et_role = null;
    target.et_preference = null;
    target.btnRegister = null;
    target.btnUpdate = null;
    target.passport = null;
    target.layout_exp = null;
    target.layout_ctc = null;
  }
}
