/*
 * Binds ActivityCorrectHomework's sticky grid field and routes clicks on two views to its back and
 * submit methods, looking each view up by id in the given source through ButterKnife's finder;
 * reset clears the one field that inject assigned.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityCorrectHomework$$ViewInjector<T extends com.bramevel.ui.activity.teacher.ActivityCorrectHomework> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the layout lacks sticky_grid, and
    // castView fails the same way if the view is not a StickyGridHeadersGridView.
    target.stickyGrid = finder.castView(finder.findRequiredView(source, R.id.sticky_grid, "field 'stickyGrid'"), R.id.sticky_grid, "field 'stickyGrid'");
    View view;
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the clicked
    // view to the target method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit(p0);
        }
      });
  }

  /**
   * Only the field is released; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.stickyGrid = null;
  }
}
