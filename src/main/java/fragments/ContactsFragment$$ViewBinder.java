/*
 * Binds the layout's recycler_contacts view into ContactsFragment's contactsView field, failing if
 * the view is missing, and clears the field on unbind.
 */
package fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.infinites.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_contacts, "field 'contactsView'");
    target.contactsView = finder.castView(view, R.id.recycler_contacts, "field 'contactsView'");
  }

  @Override
  public void unbind(T target) {
    target.contactsView = null;
  }
}
