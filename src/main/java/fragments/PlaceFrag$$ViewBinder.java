/*
 * Connects the fourteen view fields of PlaceFrag to the views in a layout, and later clears them.
 * It does this through ButterKnife's ViewBinder contract, which PlaceFrag triggers by calling
 * ButterKnife.bind with its root view. bind fills every field from the view tree, and unbind sets
 * the same fields back to null. Each resource id here matches the @Bind annotation on the field it
 * fills, so the two lists must be changed together.
 */
package fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.infinites.R;

public class PlaceFrag$$ViewBinder<T extends PlaceFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails if the layout
   * lacks it. castView then casts the view to the field's type. The quoted field name only labels
   * those failures, so a missing or mistyped view is reported by field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_title, "field 'titleSpinner'");
    target.titleSpinner = finder.castView(view, R.id.sp_title, "field 'titleSpinner'");
    view = finder.findRequiredView(source, R.id.sp_gender, "field 'genderSpinner'");
    target.genderSpinner = finder.castView(view, R.id.sp_gender, "field 'genderSpinner'");
    view = finder.findRequiredView(source, R.id.sp_city, "field 'citySpinner'");
    target.citySpinner = finder.castView(view, R.id.sp_city, "field 'citySpinner'");
    view = finder.findRequiredView(source, R.id.sp_state, "field 'stateSpinner'");
    target.stateSpinner = finder.castView(view, R.id.sp_state, "field 'stateSpinner'");
    view = finder.findRequiredView(source, R.id.sp_professional_details, "field 'professionalDetails'");
    target.professionalDetails = finder.castView(view, R.id.sp_professional_details, "field 'professionalDetails'");
    view = finder.findRequiredView(source, R.id.college_name, "field 'et_college'");
    target.et_college = finder.castView(view, R.id.college_name, "field 'et_college'");
    view = finder.findRequiredView(source, R.id.placement_name, "field 'et_placement_officer'");
    target.et_placement_officer = finder.castView(view, R.id.placement_name, "field 'et_placement_officer'");
    view = finder.findRequiredView(source, R.id.placement_mobile, "field 'et_placement_officer_mob'");
    target.et_placement_officer_mob = finder.castView(view, R.id.placement_mobile, "field 'et_placement_officer_mob'");
    view = finder.findRequiredView(source, R.id.fname, "field 'place_fname'");
    target.place_fname = finder.castView(view, R.id.fname, "field 'place_fname'");
    view = finder.findRequiredView(source, R.id.lname, "field 'place_lname'");
    target.place_lname = finder.castView(view, R.id.lname, "field 'place_lname'");
    view = finder.findRequiredView(source, R.id.email, "field 'place_email'");
    target.place_email = finder.castView(view, R.id.email, "field 'place_email'");
    view = finder.findRequiredView(source, R.id.nationality, "field 'place_nationality'");
    target.place_nationality = finder.castView(view, R.id.nationality, "field 'place_nationality'");
    view = finder.findRequiredView(source, R.id.preferred_company, "field 'place_preferredCompany'");
    target.place_preferredCompany = finder.castView(view, R.id.preferred_company, "field 'place_preferredCompany'");
    view = finder.findRequiredView(source, R.id.btnSubmit_placeme, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit_placeme, "field 'btnSubmit'");
  }

  /**
   * Nulls all fourteen fields assigned in bind, so the fragment stops holding the views once they
   * are gone. Any later access to these fields would hit null.
   */
  @Override public void unbind(T target) {
    target.titleSpinner = null;
    target.genderSpinner = null;
    target.citySpinner = null;
    target.stateSpinner = null;
    target.professionalDetails = null;
    target.et_college = null;
    target.et_placement_officer = null;
    target.et_placement_officer_mob = null;
    target.place_fname = null;
    target.place_lname = null;
    target.place_email = null;
    target.place_nationality = null;
    target.place_preferredCompany = null;
    target.btnSubmit = null;
  }
}
