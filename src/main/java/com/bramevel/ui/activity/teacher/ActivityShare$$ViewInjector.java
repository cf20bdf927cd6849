/*
 * Fills ActivityShare's tab indicator and view pager from its layout by id, with findRequiredView
 * failing if either view is missing. reset clears both references.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityShare$$ViewInjector<T extends ActivityShare> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mTopMagicIndicator'");
    target.mTopMagicIndicator = (MagicIndicator) finder.castView(view, R.id.indicator, "field 'mTopMagicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mTopMagicIndicator = null;
    target.mViewPager = null;
  }
}
