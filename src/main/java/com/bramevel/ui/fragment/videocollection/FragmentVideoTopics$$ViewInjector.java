/*
 * ButterKnife view injector for FragmentVideoTopics. inject looks up the three RecyclerViews by id
 * and assigns them to the fragment's fields, then wires the ll_core_all and ll_popular_all rows to
 * coreAll and popularAll. reset nulls the three view fields.
 */
package com.bramevel.ui.fragment.videocollection;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentVideoTopics$$ViewInjector<T extends FragmentVideoTopics> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rvCourses = finder.castView(finder.findRequiredView(source, R.id.rv_courses, "field 'rvCourses'"), R.id.rv_courses, "field 'rvCourses'");
    target.rvCore = finder.castView(finder.findRequiredView(source, R.id.rv_core, "field 'rvCore'"), R.id.rv_core, "field 'rvCore'");
    target.rvPopular = finder.castView(finder.findRequiredView(source, R.id.rv_popular, "field 'rvPopular'"), R.id.rv_popular, "field 'rvPopular'");
    view = finder.findRequiredView(source, R.id.ll_core_all, "method 'coreAll'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // starts the target activity once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.coreAll();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_popular_all, "method 'popularAll'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.popularAll();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.rvCourses = null;
    target.rvCore = null;
    target.rvPopular = null;
  }
}
