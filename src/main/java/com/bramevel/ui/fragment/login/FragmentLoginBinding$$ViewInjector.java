/*
 * Connects FragmentLoginBinding to its layout. inject looks up each view by id in source, casts it
 * to the field's type and stores it, then wires the login and register buttons to clickLoginBind
 * and clickRegisterBind. reset sets every one of the ten fields back to null, so after it the
 * fragment must not touch them until inject runs again.
 */
package com.bramevel.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentLoginBinding$$ViewInjector<T extends com.bramevel.ui.fragment.login.FragmentLoginBinding> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing and castView throws on a wrong view type; the
    // quoted text names the field in that error.
    target.et_name = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.et_pwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'");
    target.iv_clear_name = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_clear_name, "field 'iv_clear_name'"), R.id.iv_clear_name, "field 'iv_clear_name'");
    target.switch_pwd = (ImageView) finder.castView(finder.findRequiredView(source, R.id.switch_pwd, "field 'switch_pwd'"), R.id.switch_pwd, "field 'switch_pwd'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_loginBinding, "field 'btn_loginBinding' and method 'clickLoginBind'");
    target.btn_loginBinding = (Button) finder.castView(view, R.id.btn_loginBinding, "field 'btn_loginBinding'");
    // DebouncingOnClickListener drops repeat clicks that come before the previous one has been
    // handled, then calls the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickLoginBind();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_registerBinding, "field 'tv_registerBinding' and method 'clickRegisterBind'");
    target.tv_registerBinding = (TextView) finder.castView(view, R.id.tv_registerBinding, "field 'tv_registerBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickRegisterBind();
      }
    });
    // The two dividers are stored as plain View, so only the missing-id check applies and no cast
    // is made.
    target.view_username = finder.findRequiredView(source, R.id.view_username, "field 'view_username'");
    target.view_pwd = finder.findRequiredView(source, R.id.view_pwd, "field 'view_pwd'");
    target.iv_phone_icon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_phone_icon, "field 'iv_phone_icon'"), R.id.iv_phone_icon, "field 'iv_phone_icon'");
    target.iv_pwd_icon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_pwd_icon, "field 'iv_pwd_icon'"), R.id.iv_pwd_icon, "field 'iv_pwd_icon'");
  }

  @Override public void reset(T target) {
    target.et_name = null;
    target.et_pwd = null;
    target.iv_clear_name = null;
    target.switch_pwd = null;
    target.btn_loginBinding = null;
    target.tv_registerBinding = null;
    target.view_username = null;
    target.view_pwd = null;
    target.iv_phone_icon = null;
    target.iv_pwd_icon = null;
  }
}
