/*
 * Binds the views of the ActivityHomeStudent layout into the activity's fields and attaches its
 * click handlers, after the superclass injector has bound the fields it declares. Each view is
 * found with ButterKnife's findRequiredView, which fails with the quoted description if the id is
 * absent. It is then cast with castView to the field's declared type; fields declared as plain
 * View skip the cast. Clicks go through DebouncingOnClickListener, which forwards to the target
 * method named in the description. reset clears the same fields after the superclass clears its
 * own.
 */
package com.bramevel.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.base.ActivityCourseBookNew$$ViewInjector;
import com.bramevel.ui.view.homesliding.DragLayoutStudent;
import com.bramevel.ui.view.menuview.HomeMenuView;

/**
 * T is bounded by ActivityHomeStudent so the injector can assign the activity's package-private
 * fields directly; extending the base injector lets one inject call bind both class levels.
 */
public class ActivityHomeStudent$$ViewInjector<T extends ActivityHomeStudent> extends ActivityCourseBookNew$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared in ActivityCourseBookNew are bound before this class's
    // own, even though this method overrides inject.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.select_icon, "field 'select_icon'");
    target.select_icon = finder.castView(view, R.id.select_icon, "field 'select_icon'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.dl_home, "field 'dlHome'");
    target.dlHome = finder.castView(view, R.id.dl_home, "field 'dlHome'");
    // The description names both the field and openDL because this one view is stored in a field
    // and also gets a click listener; the text appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.iv_xcr_img, "field 'ivXcrImg' and method 'openDL'");
    target.ivXcrImg = finder.castView(view, R.id.iv_xcr_img, "field 'ivXcrImg'");
    // view still points at iv_xcr_img here, so the listener attaches to the avatar image; target
    // is final so the anonymous listener can call openDL later.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openDL();
        }
      });
    view = finder.findRequiredView(source, R.id.dot_img, "field 'dotImg'");
    target.dotImg = finder.castView(view, R.id.dot_img, "field 'dotImg'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.hmv_menu, "field 'hmvMenu'");
    target.hmvMenu = finder.castView(view, R.id.hmv_menu, "field 'hmvMenu'");
    view = finder.findRequiredView(source, R.id.ll_serach_workbook, "field 'llSerachWorkbook' and method 'searchWorkBook'");
    target.llSerachWorkbook = finder.castView(view, R.id.ll_serach_workbook, "field 'llSerachWorkbook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchWorkBook();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'qrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.qrCode();
        }
      });
    view = finder.findRequiredView(source, R.id.v_dot, "field 'vDot'");
    // vDot is declared as a plain View, so the found view is assigned without castView; vArrow,
    // rlHeader, viewClassBg and vCourseOffset follow the same rule.
    target.vDot = view;
    view = finder.findRequiredView(source, R.id.v_arrow, "field 'vArrow'");
    target.vArrow = view;
    view = finder.findRequiredView(source, R.id.rl_headroot, "field 'rlHeadRoot'");
    target.rlHeadRoot = finder.castView(view, R.id.rl_headroot, "field 'rlHeadRoot'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHeader'");
    target.rlHeader = view;
    view = finder.findRequiredView(source, R.id.view_class_bg, "field 'viewClassBg'");
    target.viewClassBg = view;
    view = finder.findRequiredView(source, R.id.ll_home_title, "field 'llHomeTitle' and method 'selectClass'");
    target.llHomeTitle = finder.castView(view, R.id.ll_home_title, "field 'llHomeTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectClass();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_true_name, "field 'tvTrueName'");
    target.tvTrueName = finder.castView(view, R.id.tv_true_name, "field 'tvTrueName'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'");
    target.layoutInfo = finder.castView(view, R.id.layout_info, "field 'layoutInfo'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.v_course_offset, "field 'vCourseOffset'");
    target.vCourseOffset = view;
    // rl_left has no field, only the back handler, so the view is looked up just to attach the
    // listener and is not stored.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulls every field that inject set, after the superclass clears its own, so the activity holds
   * no view references once unbound; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.select_icon = null;
    target.btn_right = null;
    target.dlHome = null;
    target.ivXcrImg = null;
    target.dotImg = null;
    target.drawerLayout = null;
    target.hmvMenu = null;
    target.llSerachWorkbook = null;
    target.ivQrCode = null;
    target.vDot = null;
    target.vArrow = null;
    target.rlHeadRoot = null;
    target.rlHeader = null;
    target.viewClassBg = null;
    target.llHomeTitle = null;
    target.tvTrueName = null;
    target.tvRole = null;
    target.tvSchool = null;
    target.layoutInfo = null;
    target.btnMessage = null;
    target.vCourseOffset = null;
  }
}
