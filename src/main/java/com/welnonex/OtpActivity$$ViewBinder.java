/*
 * Attaches the OTP screen's views to the activity's fields and wires its two buttons. bind looks
 * up each view by id in source, casts it to the field's type and stores it, then gives the submit
 * and skip buttons debounced click listeners that call the activity's submit and setSkip. unbind
 * clears the same seven fields. bind has to run before the activity reads any of these fields.
 */
package com.welnonex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OtpActivity$$ViewBinder<T extends OtpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timer, "field 'tx_timer'");
    target.tx_timer = finder.castView(view, R.id.timer, "field 'tx_timer'");
    view = finder.findRequiredView(source, R.id.code1, "field 'code_1'");
    target.code_1 = finder.castView(view, R.id.code1, "field 'code_1'");
    view = finder.findRequiredView(source, R.id.code2, "field 'code_2'");
    target.code_2 = finder.castView(view, R.id.code2, "field 'code_2'");
    view = finder.findRequiredView(source, R.id.code3, "field 'code_3'");
    target.code_3 = finder.castView(view, R.id.code3, "field 'code_3'");
    view = finder.findRequiredView(source, R.id.code4, "field 'code_4'");
    target.code_4 = finder.castView(view, R.id.code4, "field 'code_4'");
    // The same view fills the submit field and carries the listener, so the field and the click
    // handler refer to one button.
    view = finder.findRequiredView(source, R.id.otpSubmit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.otpSubmit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'skip' and method 'setSkip'");
    target.skip = finder.castView(view, R.id.btn_skip, "field 'skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSkip();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tx_timer = null;
    target.code_1 = null;
    target.code_2 = null;
    target.code_3 = null;
    target.code_4 = null;
    target.submit = null;
    target.skip = null;
  }
}
