/*
 * Fills the fragment's recyclerView field from the inflated layout in inject and sets it back to
 * null in reset, so inject must run before the field is used.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

/** ButterKnife view injector for FragmentOfflineGrade */
public class FragmentOfflineGrade$$ViewInjector<T extends com.bramevel.ui.fragment.teacher.FragmentOfflineGrade> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails here if the layout has no recycler_view id.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
