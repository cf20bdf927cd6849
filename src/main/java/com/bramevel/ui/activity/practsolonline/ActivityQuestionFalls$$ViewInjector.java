/*
 * Binds ActivityQuestionFalls to its views: it finds the required rl_left view in the source and
 * makes a tap on it call the activity's back(). ButterKnife's debouncing listener filters rapid
 * repeated taps. reset clears nothing.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityQuestionFalls$$ViewInjector<T extends com.bramevel.ui.activity.practsolonline.ActivityQuestionFalls> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  @Override public void reset(T target) {
  }
}
