/*
 * Binds ActivityEvaluation's view fields to its layout through ButterKnife. inject looks up each
 * required view by id, casts it to the field's type and assigns it, then wires the back control.
 * reset clears those fields again.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.menuview.CommonMenuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityEvaluation$$ViewInjector<T extends ActivityEvaluation> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails if its id is absent from source, so the layout must contain
   * all five ids. The description string names the field or method in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vs_no_submit, "field 'vs_no_submit'");
    target.vs_no_submit = finder.castView(view, R.id.vs_no_submit, "field 'vs_no_submit'");
    view = finder.findRequiredView(source, R.id.vp_evaluation_result, "field 'vpEvaluationResult'");
    target.vpEvaluationResult = finder.castView(view, R.id.vp_evaluation_result, "field 'vpEvaluationResult'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'tabPageIndicator'");
    target.tabPageIndicator = finder.castView(view, R.id.indicator, "field 'tabPageIndicator'");
    view = finder.findRequiredView(source, R.id.eva_menu, "field 'evaMenu'");
    target.evaMenu = finder.castView(view, R.id.eva_menu, "field 'evaMenu'");
    // rl_left is looked up only to attach its click. The debouncing listener drops repeat clicks
    // before calling back().
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulls only the four view fields. The click listener set on rl_left stays on that view.
   */
  @Override public void reset(T target) {
    target.vs_no_submit = null;
    target.vpEvaluationResult = null;
    target.tabPageIndicator = null;
    target.evaMenu = null;
  }
}
