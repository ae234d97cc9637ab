/*
 * Connects EmployerApplicantDetailsFragment's recyclerApplicants field to the
 * R.id.recycler_joblist view when ButterKnife.bind runs, and clears the field again on unbind.
 */
package fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.infinites.R;

// In the form Butter Knife generates; the build runs no annotation processor.
public class EmployerApplicantDetailsFragment$$ViewBinder<T extends EmployerApplicantDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and its error message
    // names the field.
    view = finder.findRequiredView(source, R.id.recycler_joblist, "field 'recyclerApplicants'");
    target.recyclerApplicants = finder.<RecyclerView>castView(view, R.id.recycler_joblist, "field 'recyclerApplicants'");
  }

  @Override public void unbind(T target) {
    // Clearing the field keeps the fragment from holding on to a view that no longer exists.
    target.recyclerApplicants = null;
  }
}
