/*
 * Binds ActivityIntelligentHomework's annotated view fields and click handler to views found in
 * the given source. inject() looks up each id as a required view, casts it where the field type is
 * narrower than View, and stores it on the target. It then attaches a debouncing click listener on
 * the back control that calls target.back(). reset() nulls the four view fields and leaves that
 * listener in place.
 */
package com.bramevel.ui.fragment.teacher.group;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityIntelligentHomework$$ViewInjector<T extends ActivityIntelligentHomework> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing, and the quoted descriptions name the field or
   * method that needed it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.v_tea_class_bg, "field 'vTeaClassBg'");
    // vTeaClassBg is declared as a plain View, so it is assigned without a cast.
    target.vTeaClassBg = view;
    view = finder.findRequiredView(source, R.id.indicator_intelligent_homework, "field 'indicatorIntelligentHomework'");
    target.indicatorIntelligentHomework = finder.castView(view, R.id.indicator_intelligent_homework, "field 'indicatorIntelligentHomework'");
    view = finder.findRequiredView(source, R.id.vp_intelligent_homework, "field 'vpIntelligentHomework'");
    target.vpIntelligentHomework = finder.castView(view, R.id.vp_intelligent_homework, "field 'vpIntelligentHomework'");
    // This view is only looked up for its listener and is not stored on the target.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Clears only fields; the activity must not use these views after reset.
   */
  @Override public void reset(T target) {
    target.rlHead = null;
    target.vTeaClassBg = null;
    target.indicatorIntelligentHomework = null;
    target.vpIntelligentHomework = null;
  }
}
