/*
 * Binds the ListView with id lv_course_list from the source into the target's lv_course_list
 * field, failing when that view is missing, and sets the field back to null on reset.
 */
package com.bramevel.ui.activity.studentcenter;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityBookVersionSpecify$$ViewInjector<T extends com.bramevel.ui.activity.studentcenter.ActivityBookVersionSpecify>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.lv_course_list = finder.castView(finder.findRequiredView(source, R.id.lv_course_list, "field 'lv_course_list'"), R.id.lv_course_list, "field 'lv_course_list'");
  }

  @Override
  public void reset(T target) {
    target.lv_course_list = null;
  }
}
