/*
 * Binds ActivityTeaSetAnalyze's pager field to the analyze_pager view in inject, which fails if
 * that view is missing, and sets the field back to null in reset.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.bramevel.R;

/**
 * !此类为自动生成的代码，请勿修改
 **/
public class ActivityTeaSetAnalyze$$ViewInjector<T extends ActivityTeaSetAnalyze> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.pager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.analyze_pager, "field 'pager'"), R.id.analyze_pager, "field 'pager'");
  }

  @Override
  public void reset(T target) {
    target.pager = null;
  }
}
