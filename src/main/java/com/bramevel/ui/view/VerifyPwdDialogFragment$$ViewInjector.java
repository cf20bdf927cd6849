/*
 * Binds the password dialog's four views by id onto the fragment's fields, and clears them again.
 * inject looks up each id in the source view and casts it to the field's type; findRequiredView
 * fails on a missing id and names the field in its message. reset nulls every field, so the
 * fragment keeps no views after its view is gone.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class  VerifyPwdDialogFragment$$ViewInjector<T extends VerifyPwdDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etPwd'");
    target.etPwd = (EditText) finder.castView(view, R.id.et_input, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  @Override public void reset(T target) {
    target.message = null;
    target.etPwd = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
