/*
 * Binds FragmentTeaArrange's pager and tab indicator to the ids vp_work_exam and indicator.
 * Injection fails with the quoted field name if either id is missing, and reset nulls both fields.
 */
package com.bramevel.ui.fragment.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentTeaArrange$$ViewInjector<T extends FragmentTeaArrange>
implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_work_exam, "field 'vpWorkExam'");
    target.vpWorkExam = finder.castView(view, R.id.vp_work_exam, "field 'vpWorkExam'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Called from onDestroyView so the fields do not outlive the destroyed views.
   */
  @Override public void reset(T target) {
    target.vpWorkExam = null;
    target.indicator = null;
  }
}
