/*
 * Binds the four views ActivityClassRanking needs once its layout is set. Each id is looked up in
 * source, cast to the field's type and stored on target. reset clears the same fields.
 */
package com.bramevel.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityClassRanking$$ViewInjector<T extends ActivityClassRanking> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_ranking, "field 'vpRanking'");
    target.vpRanking = finder.castView(view, R.id.vp_ranking, "field 'vpRanking'");
    // viewClassBg is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_class_bg, "field 'viewClassBg'");
    target.viewClassBg = view;
    view = finder.findRequiredView(source, R.id.rl_headroot, "field 'rlHeadRoot'");
    target.rlHeadRoot = finder.castView(view, R.id.rl_headroot, "field 'rlHeadRoot'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'tabPageIndicator'");
    target.tabPageIndicator = finder.castView(view, R.id.indicator, "field 'tabPageIndicator'");
  }

  /**
   * Nulls every field inject set, leaving target with no view references.
   */
  @Override public void reset(T target) {
    target.vpRanking = null;
    target.viewClassBg = null;
    target.rlHeadRoot = null;
    target.tabPageIndicator = null;
  }
}
