/*
 * Binds the chapter-picker activity's views and two click handlers when ButterKnife injects it,
 * and clears the bound fields again on reset. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails at inject time rather than leaving a null field.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityChooseChapter$$ViewInjector<T extends ActivityChooseChapter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvBookName = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.courseContainer = finder.castView(finder.findRequiredView(source, R.id.course_layout, "field 'courseContainer'"), R.id.course_layout, "field 'courseContainer'");
    // ll_select_versions is looked up once and used both as the llSelectVersions field and as the
    // click source for toSelectVersion; the debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.ll_select_versions, "field 'llSelectVersions' and method 'toSelectVersion'");
    target.llSelectVersions = finder.castView(view, R.id.ll_select_versions, "field 'llSelectVersions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.toSelectVersion();
      }
    });
    target.tagBooks = finder.castView(finder.findRequiredView(source, R.id.tag_books, "field 'tagBooks'"), R.id.tag_books, "field 'tagBooks'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    // ll_select_book gets only a click binding to showChooseBook, so no field is assigned and
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_select_book, "method 'showChooseBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.showChooseBook();
      }
    });
  }

  /**
   * Nulls only the view fields; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvBookName = null;
    target.tvVersion = null;
    target.listView = null;
    target.courseContainer = null;
    target.llSelectVersions = null;
    target.tagBooks = null;
    target.scrollView = null;
  }
}
