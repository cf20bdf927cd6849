/*
 * Binds the progress fragment's three layout views onto its fields, and clears them again. inject
 * looks up each view by id as a required view and casts it to the field's type. reset sets the
 * same fields to null, so that the fragment keeps no view after its view is destroyed.
 */
package com.bramevel.ui.fragment.evaluationcenter.evaluationstudent;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

public class FragmentResultProgress$$ViewInjector<T extends FragmentResultProgress> implements ButterKnife.Injector<T> {

  /**
   * Each field's name is passed as a description, which the finder uses in its error message when
   * an id is missing or a cast fails.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_evaluares, "field 'lvEvaluares'");
    target.lvEvaluares = (MeasureListView) finder.castView(view, R.id.lv_evaluares, "field 'lvEvaluares'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (NotifyingScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.vs_empty, "field 'vsEmpty'");
    target.vsEmpty = (ViewStub) finder.castView(view, R.id.vs_empty, "field 'vsEmpty'");
  }

  @Override
  public void reset(T target) {
    target.lvEvaluares = null;
    target.scrollView = null;
    target.vsEmpty = null;
  }
}
