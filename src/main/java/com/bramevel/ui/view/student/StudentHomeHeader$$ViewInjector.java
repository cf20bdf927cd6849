/*
 * Binds the eight views of StudentHomeHeader from its inflated layout. inject looks up each id
 * through the ButterKnife finder, casts the TextViews to their field type and writes the results
 * straight into the header's package-private fields. reset nulls the same fields again. The field
 * names in quotes appear only in the error a failed lookup or cast reports.
 */
package com.bramevel.ui.view.student;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class StudentHomeHeader$$ViewInjector<T extends StudentHomeHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing, so every id
    // below must exist in layout_stu_home_header.
    view = finder.findRequiredView(source, R.id.v_stu_home_pull, "field 'vStuHomePull'");
    // vStuHomePull is declared as a plain View, so it is assigned without the cast the TextView
    // fields get.
    target.vStuHomePull = view;
    view = finder.findRequiredView(source, R.id.tv_stu_home_pull, "field 'tvStuHomePull'");
    // castView checks the found view against the field's TextView type and reports the field name
    // if the types do not match.
    target.tvStuHomePull = finder.castView(view, R.id.tv_stu_home_pull, "field 'tvStuHomePull'");
    view = finder.findRequiredView(source, R.id.tv_stu_today_count, "field 'tvStuTodayCount'");
    target.tvStuTodayCount = finder.castView(view, R.id.tv_stu_today_count, "field 'tvStuTodayCount'");
    view = finder.findRequiredView(source, R.id.tv_stu_total_count, "field 'tvStuTotalCount'");
    target.tvStuTotalCount = finder.castView(view, R.id.tv_stu_total_count, "field 'tvStuTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_stu_correct_rate, "field 'tvStuCorrectRate'");
    target.tvStuCorrectRate = finder.castView(view, R.id.tv_stu_correct_rate, "field 'tvStuCorrectRate'");
    view = finder.findRequiredView(source, R.id.tv_stu_school_rank, "field 'tvStuSchoolRank'");
    target.tvStuSchoolRank = finder.castView(view, R.id.tv_stu_school_rank, "field 'tvStuSchoolRank'");
    view = finder.findRequiredView(source, R.id.tv_stu_class_rank, "field 'tvStuClassRank'");
    target.tvStuClassRank = finder.castView(view, R.id.tv_stu_class_rank, "field 'tvStuClassRank'");
    view = finder.findRequiredView(source, R.id.tv_stu_login_day, "field 'tvStuLoginDay'");
    target.tvStuLoginDay = finder.castView(view, R.id.tv_stu_login_day, "field 'tvStuLoginDay'");
  }

  /**
   * After reset the header no longer holds its views, so any method call on these fields throws
   * NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.vStuHomePull = null;
    target.tvStuHomePull = null;
    target.tvStuTodayCount = null;
    target.tvStuTotalCount = null;
    target.tvStuCorrectRate = null;
    target.tvStuSchoolRank = null;
    target.tvStuClassRank = null;
    target.tvStuLoginDay = null;
  }
}
