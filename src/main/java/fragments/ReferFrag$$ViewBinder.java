/*
 * Connects ReferFrag's @Bind fields to its layout. bind asks the finder for the recycler_referred
 * and tx_points views in the source, which requires each one to exist, casts them and stores them
 * in the fragment. unbind sets both fields back to null so the fragment no longer holds the views.
 */
package fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.infinites.R;

public class ReferFrag$$ViewBinder<T extends ReferFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_referred, "field 'selectedContacts'");
    target.selectedContacts = finder.castView(view, R.id.recycler_referred, "field 'selectedContacts'");
    view = finder.findRequiredView(source, R.id.tx_points, "field 'points'");
    target.points = finder.castView(view, R.id.tx_points, "field 'points'");
  }

  @Override
  public void unbind(T target) {
    target.selectedContacts = null;
    target.points = null;
  }
}
