/*
 * Binds the single RecyclerView that MyJobEmployerFrag lists jobs in. bind finds the required
 * recycler_joblist view and casts it into recyclerJoblist, and unbind sets that field back to
 * null.
 */
package fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.infinites.R;

// Generated code from Butter Knife. Do not modify!
public class MyJobEmployerFrag$$ViewBinder<T extends MyJobEmployerFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_joblist, "field 'recyclerJoblist'");
    target.recyclerJoblist = finder.<RecyclerView>castView(view, R.id.recycler_joblist, "field 'recyclerJoblist'");
  }

  @Override public void unbind(T target) {
    target.recyclerJoblist = null;
  }
}
