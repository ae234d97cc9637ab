/*
 * Connects the employer registration layout to the fragment's fields. bind finds each of ten views
 * by id in source, casts it to the field's type (two Spinners, six EditTexts, a CheckBox and a
 * Button) and stores it. unbind sets the same fields back to null. The fragment's handlers assume
 * bind has run first.
 */
package fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.infinites.R;

public class EmployerRegisterFrag$$ViewBinder<T extends EmployerRegisterFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is what ButterKnife reports if a view id is missing from the layout or
   * its view cannot be cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_gender, "field 'genderSpinner'");
    target.genderSpinner = finder.castView(view, R.id.sp_gender, "field 'genderSpinner'");
    view = finder.findRequiredView(source, R.id.sp_title, "field 'titleSpinner'");
    target.titleSpinner = finder.castView(view, R.id.sp_title, "field 'titleSpinner'");
    view = finder.findRequiredView(source, R.id.first_name, "field 'et_fname'");
    target.et_fname = finder.castView(view, R.id.first_name, "field 'et_fname'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'et_lname'");
    target.et_lname = finder.castView(view, R.id.last_name, "field 'et_lname'");
    view = finder.findRequiredView(source, R.id.email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.phone_no, "field 'et_mobNo'");
    target.et_mobNo = finder.castView(view, R.id.phone_no, "field 'et_mobNo'");
    view = finder.findRequiredView(source, R.id.company, "field 'et_company'");
    target.et_company = finder.castView(view, R.id.company, "field 'et_company'");
    view = finder.findRequiredView(source, R.id.designation, "field 'et_designation'");
    target.et_designation = finder.castView(view, R.id.designation, "field 'et_designation'");
    // check_account is the premium-account checkbox, read when the registration JSON is built.
    view = finder.findRequiredView(source, R.id.check_account, "field 'premiumAct'");
    target.premiumAct = finder.castView(view, R.id.check_account, "field 'premiumAct'");
    view = finder.findRequiredView(source, R.id.btnSubmit_register, "field 'submit'");
    target.submit = finder.castView(view, R.id.btnSubmit_register, "field 'submit'");
  }

  /**
   * Must clear exactly the fields bind sets, so no view outlives the layout it came from.
   */
  @Override public void unbind(T target) {
    target.genderSpinner = null;
    target.titleSpinner = null;
    target.et_fname = null;
    target.et_lname = null;
    target.et_email = null;
    target.et_mobNo = null;
    target.et_company = null;
    target.et_designation = null;
    target.premiumAct = null;
    target.submit = null;
  }
}
