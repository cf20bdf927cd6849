/*
 * Binds FragmentReportNew's gridView field to the grid_view id on inject and sets it back to null
 * on reset. The field is usable only between those two calls.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentReportNew$$ViewInjector<T extends FragmentReportNew> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
