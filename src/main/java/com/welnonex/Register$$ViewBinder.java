/*
 * Wires the Register screen's views for ButterKnife: bind finds the mobile field and submit button
 * by id, stores them on the target and sends button clicks to target.submit(). unbind clears both
 * references.
 */
package com.welnonex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Register$$ViewBinder<T extends Register> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etMob, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.etMob, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.btnSubmit, "field 'submit'");
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps, so a
    // double tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mobile = null;
    target.submit = null;
  }
}
