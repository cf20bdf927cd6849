/*
 * Wires the filter screen's views for ButterKnife: inject looks up the required ll_filter
 * container into llFilter and hooks rl_left to the activity's onClick through a debounced
 * listener, and reset nulls the field again.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityFilterCollection$$ViewInjector<T extends ActivityFilterCollection> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.llFilter = finder.castView(finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'"), R.id.ll_filter, "field 'llFilter'");
    ((View) finder.findRequiredView(source, R.id.rl_left, "method 'onClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the field is cleared; the listener set on rl_left stays attached to that view.
   */
  @Override public void reset(T target) {
    target.llFilter = null;
  }
}
