/*
 * Binds FragmentTcResultProgress's empty-state stub, statistics list and scroll view from the ids
 * vs_empty, lv_evaluares and scroll_view, and nulls all three fields on reset.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

public class FragmentTcResultProgress$$ViewInjector<T extends FragmentTcResultProgress>
implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails injection with the quoted field name instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.vs_empty, "field 'vsEmpty'");
    target.vsEmpty = finder.castView(view, R.id.vs_empty, "field 'vsEmpty'");
    view = finder.findRequiredView(source, R.id.lv_evaluares, "field 'lvEvaluares'");
    target.lvEvaluares = finder.castView(view, R.id.lv_evaluares, "field 'lvEvaluares'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  /**
   * Runs from the fragment's onDestroyView.
   */
  @Override public void reset(T target) {
    target.vsEmpty = null;
    target.lvEvaluares = null;
    target.scrollView = null;
  }
}
