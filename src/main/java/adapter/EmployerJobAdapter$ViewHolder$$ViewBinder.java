/*
 * Connects the seven views of an EmployerJobAdapter.ViewHolder row: a LinearLayout, two TextViews
 * and four ImageViews. bind locates each view by id in the source, casts it to the field's
 * declared type and stores it. unbind nulls the same seven fields.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.infinites.R;

public class EmployerJobAdapter$ViewHolder$$ViewBinder<T extends EmployerJobAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id locates the view and the quoted text names the field. Both appear in the error from
    // findRequiredView if the view is missing, or from castView if it has the wrong type.
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.tx_job_title, "field 'title'");
    target.title = finder.castView(view, R.id.tx_job_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tx_companyname, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.tx_companyname, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.img_status, "field 'status'");
    target.status = finder.castView(view, R.id.img_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.img_applicants, "field 'applicants'");
    target.applicants = finder.castView(view, R.id.img_applicants, "field 'applicants'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.img_edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.img_delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.mainLayout = null;
    target.title = null;
    target.companyName = null;
    target.status = null;
    target.applicants = null;
    target.edit = null;
    target.delete = null;
  }
}
