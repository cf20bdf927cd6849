/*
 * Extends the ActivityCourseBookNew binder. After the parent's views are bound, it binds the
 * indicator and view pager and wires the rl_left view to back(). reset clears these two fields
 * after the parent's reset.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.base.ActivityCourseBookNew$$ViewInjector;

public class ActivityPlayRecord$$ViewInjector<T extends com.bramevel.ui.activity.ActivityPlayRecord> extends ActivityCourseBookNew$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are bound first, so the subclass is bound on top of a fully bound base.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap runs back() only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.indicator = null;
    target.viewPager = null;
  }
}
