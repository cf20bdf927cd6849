/*
 * Binds the five views that FragmentGetBackPwd2 marks with @InjectView, which ButterKnife.inject
 * and ButterKnife.reset call through this class. inject finds each id in source and casts it to
 * the field's type. A missing view fails with the quoted field name. reset sets all five fields
 * back to null.
 */
package com.bramevel.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentGetBackPwd2$$ViewInjector<T extends FragmentGetBackPwd2> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.btn_next = (Button) finder.castView(finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'"), R.id.btn_next, "field 'btn_next'");
    target.et_content = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
    target.tvItemname = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_itemname, "field 'tvItemname'"), R.id.tv_itemname, "field 'tvItemname'");
    target.btnClear = (ImageView) finder.castView(finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'"), R.id.btn_clear, "field 'btnClear'");
    // viewPwd is a plain View, so it is assigned without a cast.
    target.viewPwd = finder.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
  }

  @Override public void reset(T target) {
    target.btn_next = null;
    target.et_content = null;
    target.tvItemname = null;
    target.btnClear = null;
    target.viewPwd = null;
  }
}
