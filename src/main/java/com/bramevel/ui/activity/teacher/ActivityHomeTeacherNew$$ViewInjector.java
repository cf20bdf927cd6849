/*
 * Binds the teacher home screen's views and click handlers to an ActivityHomeTeacherNew instance,
 * and clears the view fields again. inject looks up each id under source, casts the view to the
 * target field's type and stores it. For ids tied to a handler, it also attaches a click listener
 * that calls the matching method on the target. reset nulls the view fields. inject has to run
 * once the layout holding these ids is in place, because every lookup here is a required one.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.homesliding.DragLayoutStudent;
import com.bramevel.ui.view.menuview.HomeMenuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type parameter lets the injector serve ActivityHomeTeacherNew or a subclass of it, since it
 * only touches fields and methods that class declares.
 */
public class ActivityHomeTeacherNew$$ViewInjector<T extends ActivityHomeTeacherNew> implements ButterKnife.Injector<T> {
  /**
   * Each binding reuses the single local view: it is looked up, cast and stored, and only then
   * given its listener if a handler belongs to that id. target is final so the anonymous listeners
   * can call back into it later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent from
    // source. The quoted description names the field, and any method, so that error points at the
    // binding that failed.
    view = finder.findRequiredView(source, R.id.dl_homeTea, "field 'dlHome'");
    // castView converts the found view to the declared field type, here DragLayoutStudent, so a
    // layout element of another type fails at this point rather than at first use.
    target.dlHome = finder.castView(view, R.id.dl_homeTea, "field 'dlHome'");
    view = finder.findRequiredView(source, R.id.iv_xcr_img, "field 'ivXcrImg' and method 'openDL'");
    target.ivXcrImg = finder.castView(view, R.id.iv_xcr_img, "field 'ivXcrImg'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on the avatar calls openDL once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.openDL();
      }
    });
    view = finder.findRequiredView(source, R.id.dot_img, "field 'dotImg'");
    target.dotImg = finder.castView(view, R.id.dot_img, "field 'dotImg'");
    view = finder.findRequiredView(source, R.id.hmv_menutea, "field 'hmvMenu'");
    target.hmvMenu = finder.castView(view, R.id.hmv_menutea, "field 'hmvMenu'");
    view = finder.findRequiredView(source, R.id.tv_coursename, "field 'arrangeWork'");
    target.arrangeWork = finder.castView(view, R.id.tv_coursename, "field 'arrangeWork'");
    view = finder.findRequiredView(source, R.id.iv_screen_icon, "field 'iv_screen_icon'");
    target.iv_screen_icon = finder.castView(view, R.id.iv_screen_icon, "field 'iv_screen_icon'");
    view = finder.findRequiredView(source, R.id.tv_teacheck_type, "field 'tvTeacheckType'");
    target.tvTeacheckType = finder.castView(view, R.id.tv_teacheck_type, "field 'tvTeacheckType'");
    // The class selector row is bound both as llTeaSelectClass and to teaSelectClass. The activity
    // disables this row while a default-class request is in flight, which also blocks the listener
    // attached below.
    view = finder.findRequiredView(source, R.id.ll_teaSelectClass, "field 'llTeaSelectClass' and method 'teaSelectClass'");
    target.llTeaSelectClass = finder.castView(view, R.id.ll_teaSelectClass, "field 'llTeaSelectClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.teaSelectClass();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classname_tea, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_classname_tea, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.iv_teaclass_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_teaclass_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'historyClass'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.historyClass();
      }
    });
    view = finder.findRequiredView(source, R.id.view_teaclass_bg, "field 'classBg'");
    // classBg, vLine, view_history, vArrow and dividerView are declared as plain View, so the
    // found view is stored without a cast.
    target.classBg = view;
    view = finder.findRequiredView(source, R.id.ll_selectclass_tea, "field 'llSelectclassTea'");
    target.llSelectclassTea = finder.castView(view, R.id.ll_selectclass_tea, "field 'llSelectclassTea'");
    view = finder.findRequiredView(source, R.id.ll_other_course, "field 'll_other_course' and method 'otherCourse'");
    target.ll_other_course = finder.castView(view, R.id.ll_other_course, "field 'll_other_course'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.otherCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.view_history, "field 'view_history'");
    target.view_history = view;
    view = finder.findRequiredView(source, R.id.ll_serach_workbook, "field 'llSerachWorkbook' and method 'searchWorkBook'");
    target.llSerachWorkbook = finder.castView(view, R.id.ll_serach_workbook, "field 'llSerachWorkbook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.searchWorkBook();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'qrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.qrCode();
      }
    });
    // The to-be-corrected checkbox gets no click handler here; the activity registers its own
    // checked-change listener on it after injection.
    view = finder.findRequiredView(source, R.id.cb_to_be_correct, "field 'cbToBeCorrect'");
    target.cbToBeCorrect = finder.castView(view, R.id.cb_to_be_correct, "field 'cbToBeCorrect'");
    view = finder.findRequiredView(source, R.id.v_arrow, "field 'vArrow'");
    target.vArrow = view;
    view = finder.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.dividerView = view;
    // indicator must resolve to a MagicIndicator, because the activity later installs its tab
    // navigator on it.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.ll_arrange, "field 'llArrange' and method 'toArrange'");
    target.llArrange = finder.castView(view, R.id.ll_arrange, "field 'llArrange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.toArrange();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_homework, "field 'llHomework'");
    target.llHomework = finder.castView(view, R.id.ll_homework, "field 'llHomework'");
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // ll_home_title has no field on the target, only the titleSelectClass handler. The view is
    // looked up just to attach the listener, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_home_title, "method 'titleSelectClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.titleSelectClass();
      }
    });
  }

  /**
   * Nulls every view field set by inject, so the target stops holding its views. The click
   * listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void reset(T target) {
    target.dlHome = null;
    target.ivXcrImg = null;
    target.dotImg = null;
    target.hmvMenu = null;
    target.arrangeWork = null;
    target.iv_screen_icon = null;
    target.tvTeacheckType = null;
    target.llTeaSelectClass = null;
    target.tvClassName = null;
    target.ivArrow = null;
    target.llHistory = null;
    target.classBg = null;
    target.llSelectclassTea = null;
    target.ll_other_course = null;
    target.vLine = null;
    target.view_history = null;
    target.llSerachWorkbook = null;
    target.ivQrCode = null;
    target.cbToBeCorrect = null;
    target.vArrow = null;
    target.dividerView = null;
    target.indicator = null;
    target.llArrange = null;
    target.llHomework = null;
    target.tvTrueName = null;
    target.tvRole = null;
    target.tvSchool = null;
    target.layoutInfo = null;
    target.btnMessage = null;
    target.tvTitle = null;
  }
}
