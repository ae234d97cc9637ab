/*
 * Binds UserSelection's profile image and its search-job and post-job buttons by id into its
 * protected fields. findRequiredView throws if any id is missing from the layout, and unbind
 * clears all three references.
 */
package com.welnonex;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class UserSelection$$ViewBinder<T extends UserSelection> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_profile, "field 'profileImg'");
    target.profileImg = finder.castView(view, R.id.img_profile, "field 'profileImg'");
    // No click listeners are attached here. UserSelection registers itself for both buttons after
    // it binds.
    view = finder.findRequiredView(source, R.id.btn_searchjob, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_searchjob, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.btn_postjob, "field 'btn_post'");
    target.btn_post = finder.castView(view, R.id.btn_postjob, "field 'btn_post'");
  }

  @Override public void unbind(T target) {
    target.profileImg = null;
    target.btn_search = null;
    target.btn_post = null;
  }
}
