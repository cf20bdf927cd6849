/*
 * Binds the handle view into tv_handle and wires a debounced click on it to handleIntent, after
 * the parent injector's bindings; reset clears the parent's fields first, then tv_handle.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityHandleNoteBook$$ViewInjector<T extends ActivityHandleNoteBook> extends ActivityBaseNoteBook$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.handle, "field 'tv_handle' and method 'handleIntent'");
    target.tv_handle = finder.castView(view, R.id.handle, "field 'tv_handle'");
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps call handleIntent once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.handleIntent();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tv_handle = null;
  }
}
