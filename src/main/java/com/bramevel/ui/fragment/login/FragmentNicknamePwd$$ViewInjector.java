/*
 * Binds the fragment's view fields to views looked up by resource id in its inflated layout, and
 * clears them again. inject finds each view, then casts it for the typed fields; the five fields
 * declared as plain View are assigned without a cast. reset nulls every field that inject set, so
 * the fragment keeps no view references once its view is gone. The fragment calls inject from
 * onCreateView and reset from onDestroyView.
 */
package com.bramevel.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentNicknamePwd$$ViewInjector<T extends FragmentNicknamePwd> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes inject
   * fail instead of leaving a field null; the quoted field name is the text used to describe the
   * failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_studySection, "field 'tv_studySection'");
    target.tv_studySection = (TextView) finder.castView(view, R.id.tv_studySection, "field 'tv_studySection'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = (EditText) finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow'");
    target.tv_arrow = (TextView) finder.castView(view, R.id.tv_arrow, "field 'tv_arrow'");
    view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'iv_clear_pwd'");
    target.iv_clear_pwd = (ImageView) finder.castView(view, R.id.iv_clear_pwd, "field 'iv_clear_pwd'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = (Button) finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view = finder.findRequiredView(source, R.id.rl_studySection, "field 'rl_studySection'");
    target.rl_studySection = (RelativeLayout) finder.castView(view, R.id.rl_studySection, "field 'rl_studySection'");
    view = finder.findRequiredView(source, R.id.v_cover, "field 'v_cover'");
    target.v_cover = view;
    view = finder.findRequiredView(source, R.id.v_grade_icon, "field 'vGradeIcon'");
    target.vGradeIcon = view;
    view = finder.findRequiredView(source, R.id.view_username, "field 'viewUsername'");
    target.viewUsername = view;
    view = finder.findRequiredView(source, R.id.v_pwd_icon, "field 'vPwdIcon'");
    target.vPwdIcon = view;
    view = finder.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
    target.viewPwd = view;
  }

  /**
   * Must clear the same eleven fields that inject assigns, so adding a binding means adding its
   * null here too.
   */
  @Override public void reset(T target) {
    target.tv_studySection = null;
    target.et_pwd = null;
    target.tv_arrow = null;
    target.iv_clear_pwd = null;
    target.btn_next = null;
    target.rl_studySection = null;
    target.v_cover = null;
    target.vGradeIcon = null;
    target.viewUsername = null;
    target.vPwdIcon = null;
    target.viewPwd = null;
  }
}
