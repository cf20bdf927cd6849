/*
 * Binds the views and click handlers of ActivityStuOfflineWorkDetail through ButterKnife. inject
 * looks up each view by id in the source, casts it into the matching field of the target and
 * attaches debounced click listeners, and reset nulls those fields again. inject must run after
 * the target's layout is set, because every lookup here is required and the finder reports the
 * quoted field or method name when a view is missing. Three listeners forward taps to target
 * methods, and the rl_right view gets a listener but is kept in no field.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityStuOfflineWorkDetail$$ViewInjector<T extends ActivityStuOfflineWorkDetail>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view, failing with the description string if the id is absent, then
    // casts it to the declared field type; the string only names the field or method in that
    // error.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_question_count_error, "field 'tvQuestionCountError'");
    target.tvQuestionCountError = finder.castView(view, R.id.tv_question_count_error, "field 'tvQuestionCountError'");
    view = finder.findRequiredView(source, R.id.layout_deadline, "field 'layoutDeadline'");
    target.layoutDeadline = finder.castView(view, R.id.layout_deadline, "field 'layoutDeadline'");
    view = finder.findRequiredView(source, R.id.iv_course, "field 'ivCourse'");
    target.ivCourse = finder.castView(view, R.id.iv_course, "field 'ivCourse'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp_work_exam, "field 'vpWorkExam'");
    target.vpWorkExam = finder.castView(view, R.id.vp_work_exam, "field 'vpWorkExam'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_cut_correct, "field 'layoutCutCorrect' and method 'onLayoutCutCorrectClicked'");
    target.layoutCutCorrect = finder.castView(view, R.id.layout_cut_correct, "field 'layoutCutCorrect'");
    // The view just stored in layoutCutCorrect also gets a click listener;
    // DebouncingOnClickListener funnels presses into doClick, which calls the target's handler, so
    // a burst of repeated taps is not delivered as many calls.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onLayoutCutCorrectClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_resubmit, "field 'layoutResubmit' and method 'onLayoutResubmitClicked'");
    target.layoutResubmit = finder.castView(view, R.id.layout_resubmit, "field 'layoutResubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onLayoutResubmitClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_student, "field 'layoutStudent'");
    target.layoutStudent = finder.castView(view, R.id.layout_student, "field 'layoutStudent'");
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreivew'");
    target.btnPreivew = finder.castView(view, R.id.btn_preview, "field 'btnPreivew'");
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy'");
    target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
    view = finder.findRequiredView(source, R.id.layout_teacher, "field 'layoutTeacher'");
    target.layoutTeacher = finder.castView(view, R.id.layout_teacher, "field 'layoutTeacher'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // rl_right is looked up only to hang the preview listener on it, so it has no field and reset
    // does not touch it.
    view = finder.findRequiredView(source, R.id.rl_right, "method 'preview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.preview();
        }
      });
  }

  @Override
  public void reset(T target) {
    // reset clears exactly the sixteen fields that inject assigned; the click listeners set on the
    // views are left in place.
    target.icon = null;
    target.tvTime = null;
    target.tvQuestionCountError = null;
    target.layoutDeadline = null;
    target.ivCourse = null;
    target.tvGrade = null;
    target.indicator = null;
    target.vpWorkExam = null;
    target.tvName = null;
    target.layoutCutCorrect = null;
    target.layoutResubmit = null;
    target.layoutStudent = null;
    target.btnPreivew = null;
    target.btnCopy = null;
    target.layoutTeacher = null;
    target.btnRight = null;
  }
}
