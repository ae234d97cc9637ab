/*
 * Attaches the quick-registration form's twelve views to the activity's fields. bind looks up each
 * view by id in source and casts it to the type of its field. Unlike the OTP binder it adds no
 * listeners; PrimaryRegistration sets its own click and selection listeners in onCreate. unbind
 * sets the same twelve fields back to null.
 */
package com.welnonex;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PrimaryRegistration$$ViewBinder<T extends PrimaryRegistration> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes binding fail rather than
   * leave a field null. The description strings only name the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'etName'");
    target.etName = finder.castView(view, R.id.name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.tx_ctc, "field 'txCtc'");
    target.txCtc = finder.castView(view, R.id.tx_ctc, "field 'txCtc'");
    view = finder.findRequiredView(source, R.id.lacks, "field 'lacks'");
    target.lacks = finder.castView(view, R.id.lacks, "field 'lacks'");
    view = finder.findRequiredView(source, R.id.thousands, "field 'thousands'");
    target.thousands = finder.castView(view, R.id.thousands, "field 'thousands'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.btn_submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'skip'");
    target.skip = finder.castView(view, R.id.btn_skip, "field 'skip'");
    view = finder.findRequiredView(source, R.id.check_passport, "field 'passport'");
    target.passport = finder.castView(view, R.id.check_passport, "field 'passport'");
  }

  /**
   * Reading any of these fields after unbind gives null, so nothing may use the views once this
   * has run.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.title = null;
    target.gender = null;
    target.etEmail = null;
    target.experience = null;
    target.etCompany = null;
    target.txCtc = null;
    target.lacks = null;
    target.thousands = null;
    target.submit = null;
    target.skip = null;
    target.passport = null;
  }
}
