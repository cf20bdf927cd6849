/*
 * Attaches the single course-name TextView of an AdapterTeacherCourse row to its holder field,
 * failing with the quoted field name when course_name is absent. reset clears that field.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterTeacherCourse$ViewHolder$$ViewInjector<T extends AdapterTeacherCourse.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
    target.courseName = (TextView) finder.castView(view, R.id.course_name, "field 'courseName'");
  }

  @Override public void reset(T target) {
    target.courseName = null;
  }
}
