/*
 * Binds the paper-list screen's views to the fields of a PaperListActivity and undoes that
 * binding. inject looks up each view by resource ID in the given source, casts it to the field's
 * declared type and stores it on the target. It also gives the class-selector row a click listener
 * that calls the target's teaSelectClass method. reset sets each of the 23 fields that inject
 * fills back to null, so they are only usable between an inject call and the next reset.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class PaperListActivity$$ViewInjector<T extends PaperListActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView throws with the quoted description when the ID is
   * absent from the source. A layout missing any of these IDs stops injection at that point, and
   * the fields after it stay unset. The single view local is reused for each lookup and then for
   * the click listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    // castView casts the found view to the field's declared type. A view of an incompatible class
    // makes it throw with the same description, so the layout's widget types must match the
    // activity's field types.
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_already_correction, "field 'tvAlreadyCorrection'");
    target.tvAlreadyCorrection = finder.castView(view, R.id.tv_already_correction, "field 'tvAlreadyCorrection'");
    view = finder.findRequiredView(source, R.id.rl_body, "field 'rlBody'");
    target.rlBody = finder.castView(view, R.id.rl_body, "field 'rlBody'");
    view = finder.findRequiredView(source, R.id.rl_headroot, "field 'rlHeadroot'");
    target.rlHeadroot = finder.castView(view, R.id.rl_headroot, "field 'rlHeadroot'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tv_teacheck_type, "field 'tvTeacheckType'");
    target.tvTeacheckType = finder.castView(view, R.id.tv_teacheck_type, "field 'tvTeacheckType'");
    view = finder.findRequiredView(source, R.id.tv_classname_tea, "field 'tvClassnameTea'");
    target.tvClassnameTea = finder.castView(view, R.id.tv_classname_tea, "field 'tvClassnameTea'");
    view = finder.findRequiredView(source, R.id.iv_teaclass_arrow, "field 'ivTeaclassArrow'");
    target.ivTeaclassArrow = finder.castView(view, R.id.iv_teaclass_arrow, "field 'ivTeaclassArrow'");
    // The description names both the field and the method because this one view feeds both the
    // llTeaSelectClass field and the click binding just below.
    view = finder.findRequiredView(source, R.id.ll_teaSelectClass, "field 'llTeaSelectClass' and method 'teaSelectClass'");
    target.llTeaSelectClass = finder.castView(view, R.id.ll_teaSelectClass, "field 'llTeaSelectClass'");
    // DebouncingOnClickListener filters out repeat clicks that arrive while a previous one is
    // still pending, so a quick double tap does not run teaSelectClass twice. The listener
    // captures the target passed to this inject call and calls it on each accepted click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.teaSelectClass();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_teaCourseName, "field 'tvTeaCourseName'");
    target.tvTeaCourseName = finder.castView(view, R.id.tv_teaCourseName, "field 'tvTeaCourseName'");
    view = finder.findRequiredView(source, R.id.ll_other_course, "field 'llOtherCourse'");
    target.llOtherCourse = finder.castView(view, R.id.ll_other_course, "field 'llOtherCourse'");
    // The field is declared as a plain View, so the found view is stored without a cast; the same
    // holds for viewTeaclassBg below.
    view = finder.findRequiredView(source, R.id.view_history, "field 'viewHistory'");
    target.viewHistory = view;
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.ll_selectclass_tea, "field 'llSelectclassTea'");
    target.llSelectclassTea = finder.castView(view, R.id.ll_selectclass_tea, "field 'llSelectclassTea'");
    view = finder.findRequiredView(source, R.id.fragment_homework_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_homework_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.view_teaclass_bg, "field 'viewTeaclassBg'");
    target.viewTeaclassBg = view;
  }

  /**
   * Only the fields are cleared. The click listener set in inject stays on the selector view and
   * still refers to the target.
   */
  @Override public void reset(T target) {
    target.btnLeft = null;
    target.txtLeft = null;
    target.rlLeft = null;
    target.btnRight = null;
    target.rlRight = null;
    target.tvTitle = null;
    target.tvAlreadyCorrection = null;
    target.rlBody = null;
    target.rlHeadroot = null;
    target.rlHead = null;
    target.tvTeacheckType = null;
    target.tvClassnameTea = null;
    target.ivTeaclassArrow = null;
    target.llTeaSelectClass = null;
    target.tvTeaCourseName = null;
    target.llOtherCourse = null;
    target.viewHistory = null;
    target.llHistory = null;
    target.llSelectclassTea = null;
    target.listView = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.viewTeaclassBg = null;
  }
}
