/*
 * Binds the QQ login fragment's views and click handlers for ButterKnife. inject looks up each
 * view by id in source, casts it into the matching target field and, for clickable views, attaches
 * a debounced listener that calls a method on the target. Both the student row and btn_s call
 * stuRegister, and both the teacher row and btn_t call tchRegister. reset nulls every field that
 * inject sets, so the fragment drops its view references.
 */
package com.bramevel.ui.fragment.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.smoothbutton.SmoothButton;

public class FragmentLoginQQ$$ViewInjector<T extends FragmentLoginQQ> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * view has another type. The quoted strings only label those errors.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivHead = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.tvUsername = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
    target.ivSex = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'"), R.id.iv_sex, "field 'ivSex'");
    target.studentImg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.student_img, "field 'studentImg'"), R.id.student_img, "field 'studentImg'");
    View view;
    // One lookup serves both the field and the click binding. DebouncingOnClickListener drops
    // clicks that arrive in quick succession, so a double tap runs stuRegister once.
    view = finder.findRequiredView(source, R.id.btn_login_other_student, "field 'btnStu' and method 'stuRegister'");
    target.btnStu = (RelativeLayout) finder.castView(view, R.id.btn_login_other_student, "field 'btnStu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.stuRegister();
        }
      });
    target.teacherImg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.teacher_img, "field 'teacherImg'"), R.id.teacher_img, "field 'teacherImg'");
    view = finder.findRequiredView(source, R.id.btn_login_other_teachers, "field 'btnTch' and method 'tchRegister'");
    target.btnTch = (RelativeLayout) finder.castView(view, R.id.btn_login_other_teachers, "field 'btnTch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tchRegister();
        }
      });
    // btn_s is a second trigger for stuRegister, so both student controls set the same
    // registration type.
    view = finder.findRequiredView(source, R.id.btn_s, "field 'btnS' and method 'stuRegister'");
    target.btnS = (SmoothButton) finder.castView(view, R.id.btn_s, "field 'btnS'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.stuRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_t, "field 'btnT' and method 'tchRegister'");
    target.btnT = (SmoothButton) finder.castView(view, R.id.btn_t, "field 'btnT'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tchRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'clickNext'");
    target.btnNext = (SmoothButton) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickNext();
        }
      });
  }

  /**
   * Mirrors inject field for field. Listeners already attached to the views are not removed here.
   */
  @Override public void reset(T target) {
    target.ivHead = null;
    target.tvUsername = null;
    target.ivSex = null;
    target.studentImg = null;
    target.btnStu = null;
    target.teacherImg = null;
    target.btnTch = null;
    target.btnS = null;
    target.btnT = null;
    target.btnNext = null;
  }
}
