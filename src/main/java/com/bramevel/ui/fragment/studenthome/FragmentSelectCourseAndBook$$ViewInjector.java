/*
 * Binds FragmentSelectCourseAndBook's five view fields from the layout by id and routes clicks on
 * two rows to its setTingCourse and selectVersion methods. Each lookup is required, so a missing
 * id makes ButterKnife throw, and the string passed along names the field or method in that error.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentSelectCourseAndBook$$ViewInjector<T extends FragmentSelectCourseAndBook> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_select_subjects, "field 'lv_select_subjects'");
    target.lv_select_subjects = finder.castView(view, R.id.lv_select_subjects, "field 'lv_select_subjects'");
    view = finder.findRequiredView(source, R.id.lv_booklist, "field 'lv_booklist'");
    target.lv_booklist = finder.castView(view, R.id.lv_booklist, "field 'lv_booklist'");
    view = finder.findRequiredView(source, R.id.ll_selectbooklist, "field 'll_selectbooklist'");
    target.ll_selectbooklist = finder.castView(view, R.id.ll_selectbooklist, "field 'll_selectbooklist'");
    view = finder.findRequiredView(source, R.id.tv_setting_course, "field 'tv_setting_course'");
    target.tv_setting_course = finder.castView(view, R.id.tv_setting_course, "field 'tv_setting_course'");
    view = finder.findRequiredView(source, R.id.tv_versionName, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_versionName, "field 'tvVersionName'");
    // The click rows are separate views from the injected fields. Debouncing drops repeated clicks
    // that arrive before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.ll_setting_course, "method 'setTingCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.setTingCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_versions, "method 'selectVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.selectVersion();
      }
    });
  }

  /**
   * Nulls only the view fields; the click listeners set on the views stay in place.
   */
  @Override public void reset(T target) {
    target.lv_select_subjects = null;
    target.lv_booklist = null;
    target.ll_selectbooklist = null;
    target.tv_setting_course = null;
    target.tvVersionName = null;
  }
}
