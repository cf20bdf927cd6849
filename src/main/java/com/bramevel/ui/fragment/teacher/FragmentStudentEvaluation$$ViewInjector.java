/*
 * Binds FragmentStudentEvaluation's two view fields to the views with ids indicator and stupager
 * in the given source, and clears both fields again on reset.
 */
package com.bramevel.ui.fragment.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentStudentEvaluation$$ViewInjector<T extends FragmentStudentEvaluation>
implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so the
    // inflated layout must hold both ids.
    view = finder.findRequiredView(source, R.id.indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.stupager, "field 'pager'");
    target.pager = finder.castView(view, R.id.stupager, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.magicIndicator = null;
    target.pager = null;
  }
}
