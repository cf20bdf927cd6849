/*
 * Binds richEditor to the richTextEditor field and routes debounced clicks on rl_left to onClick
 * with the clicked view; reset clears only the field.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityLookComment$$ViewInjector<T extends ActivityLookComment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.richEditor, "field 'richTextEditor'");
    target.richTextEditor = finder.castView(view, R.id.richEditor, "field 'richTextEditor'");
    // Passing the clicked view lets onClick switch on its id.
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

  @Override public void reset(T target) {
    target.richTextEditor = null;
  }
}
