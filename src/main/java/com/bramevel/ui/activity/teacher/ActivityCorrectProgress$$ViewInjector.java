/*
 * Binds five views of ActivityCorrectProgress by id, each cast to its field's type, and forwards
 * clicks on rl_left to the activity's onClick through a debouncing listener; reset nulls the five
 * fields again.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityCorrectProgress$$ViewInjector<T extends com.bramevel.ui.activity.teacher.ActivityCorrectProgress> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field name if the layout lacks that id, so the layout must
    // provide all five views.
    target.list = finder.castView(finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
    target.progressCount = finder.castView(finder.findRequiredView(source, R.id.progress_count, "field 'progressCount'"), R.id.progress_count, "field 'progressCount'");
    target.progress = finder.castView(finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    target.tvCorrectNow = finder.castView(finder.findRequiredView(source, R.id.tv_correct_now, "field 'tvCorrectNow'"), R.id.tv_correct_now, "field 'tvCorrectNow'");
    target.rootView = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
    View view;
    // This view is needed only to attach the listener, so it stays in a local rather than a field.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The rl_left listener is left attached; only the five field references are released.
   */
  @Override public void reset(T target) {
    target.list = null;
    target.progressCount = null;
    target.progress = null;
    target.tvCorrectNow = null;
    target.rootView = null;
  }
}
