/*
 * Binds ActivityIntelligentGroup's header, class background, tab indicator, pager and dark cover
 * views to its fields, and sends clicks on the back area to back(). reset nulls the five fields
 * that inject sets.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityIntelligentGroup$$ViewInjector<T extends ActivityIntelligentGroup> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.v_tea_class_bg, "field 'vTeaClassBg'");
    // vTeaClassBg and cover are plain View fields, so the found view is assigned without castView.
    target.vTeaClassBg = view;
    view = finder.findRequiredView(source, R.id.indicator_intelligent_homework, "field 'indicatorIntelligentHomework'");
    target.indicatorIntelligentHomework = finder.castView(view, R.id.indicator_intelligent_homework, "field 'indicatorIntelligentHomework'");
    view = finder.findRequiredView(source, R.id.vp_intelligent_homework, "field 'vpIntelligentHomework'");
    target.vpIntelligentHomework = finder.castView(view, R.id.vp_intelligent_homework, "field 'vpIntelligentHomework'");
    view = finder.findRequiredView(source, R.id.v_group_dark_cover, "field 'cover'");
    target.cover = view;
    // rl_left is bound only to a method, so no field is set and reset has nothing to clear for it.
    // Its clicks are debounced before back() runs.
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

  @Override public void reset(T target) {
    target.rlHead = null;
    target.vTeaClassBg = null;
    target.indicatorIntelligentHomework = null;
    target.vpIntelligentHomework = null;
    target.cover = null;
  }
}
