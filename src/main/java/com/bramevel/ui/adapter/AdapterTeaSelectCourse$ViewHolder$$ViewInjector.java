/*
 * Binds the three views of one course-selection row to the fields of
 * AdapterTeaSelectCourse.ViewHolder, and clears them again. inject looks up each view by its
 * layout id in the given source and fails with the quoted field name if an id is absent; reset
 * nulls the same fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterTeaSelectCourse$ViewHolder$$ViewInjector<T extends AdapterTeaSelectCourse.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_course, "field 'ivCourse'");
    target.ivCourse = (ImageView) finder.castView(view, R.id.iv_course, "field 'ivCourse'");
    view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
    target.courseName = (TextView) finder.castView(view, R.id.course_name, "field 'courseName'");
    // v_select is stored as a plain View with no cast, because only its selected state is used.
    view = finder.findRequiredView(source, R.id.v_select, "field 'vSelect'");
    target.vSelect = view;
  }

  @Override public void reset(T target) {
    target.ivCourse = null;
    target.courseName = null;
    target.vSelect = null;
  }
}
