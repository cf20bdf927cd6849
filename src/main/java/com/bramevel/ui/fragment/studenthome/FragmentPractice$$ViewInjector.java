/*
 * Binds the three views FragmentPractice reads (the pager, the tab strip and the history
 * container) to its package-private fields by id, and clears them on reset. The fields are
 * non-null only between ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentPractice$$ViewInjector<T extends FragmentPractice> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'tabPageIndicator'");
    target.tabPageIndicator = finder.castView(view, R.id.indicator, "field 'tabPageIndicator'");
    view = finder.findRequiredView(source, R.id.fl_history_container, "field 'flHistoryContainer'");
    target.flHistoryContainer = finder.castView(view, R.id.fl_history_container, "field 'flHistoryContainer'");
  }

  @Override public void reset(T target) {
    target.vpContent = null;
    target.tabPageIndicator = null;
    target.flHistoryContainer = null;
  }
}
