/*
 * Binds FragmentTask's view pager and tab indicator from its inflated layout. Both are required,
 * so a missing id fails injection, and reset nulls both fields when the fragment view is
 * destroyed.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentTask$$ViewInjector<T extends FragmentTask> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_work_exam, "field 'vpWorkExam'");
    target.vpWorkExam = finder.castView(view, R.id.vp_work_exam, "field 'vpWorkExam'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void reset(T target) {
    target.vpWorkExam = null;
    target.indicator = null;
  }
}
