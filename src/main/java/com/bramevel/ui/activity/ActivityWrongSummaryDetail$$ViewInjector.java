/*
 * Binds the activity's views by resource id into its fields, then connects the copy and preview
 * buttons to the activity's click handlers. The inject method must run after the activity's layout
 * is set so that the ids can be found, and reset undoes the field bindings.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.ChildViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityWrongSummaryDetail$$ViewInjector<T extends com.bramevel.ui.activity.ActivityWrongSummaryDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source instead of returning null, and the
    // quoted description goes into that error message.
    view = finder.findRequiredView(source, R.id.ll_course, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.ll_course, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tv_question_count, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tv_page_count, "field 'tvPageCount'");
    target.tvPageCount = finder.castView(view, R.id.tv_page_count, "field 'tvPageCount'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp_work_exam, "field 'vpWorkExam'");
    target.vpWorkExam = finder.castView(view, R.id.vp_work_exam, "field 'vpWorkExam'");
    // The description names both the field and the method because this same view also gets the
    // click listener below.
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreivew' and method 'onBtnPreivewClicked'");
    target.btnPreivew = finder.castView(view, R.id.btn_preview, "field 'btnPreivew'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBtnPreivewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onBtnCopyClicked'");
    target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBtnCopyClicked();
        }
      });
  }

  /**
   * Only the fields are cleared, so the activity holds no view references afterwards. The click
   * listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.llCourse = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvQuestionCount = null;
    target.tvPageCount = null;
    target.indicator = null;
    target.vpWorkExam = null;
    target.btnPreivew = null;
    target.btnCopy = null;
  }
}
