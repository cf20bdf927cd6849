/*
 * Binds the course_name TextView into the holder's courseName field and fails with that field name
 * if the view is missing; reset clears the reference.
 */
package com.bramevel.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ToolSelectBookAdapter$ViewHolder$$ViewInjector<T extends ToolSelectBookAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.courseName = (TextView) finder.castView(finder.findRequiredView(source, R.id.course_name, "field 'courseName'"), R.id.course_name, "field 'courseName'");
  }

  public void reset(T target) {
    target.courseName = null;
  }
}
