/*
 * Binds the offline-evaluation fragment's layout views to its fields and connects three of them to
 * click handlers. `inject` runs once per created view: for each id it finds the view in `source`,
 * casts it to the field's type and stores it on `target`. `reset` clears those same fields when
 * the view is torn down.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentOfflineEvaluation$$ViewInjector<T extends FragmentOfflineEvaluation> implements ButterKnife.Injector<T> {
  /**
   * `findRequiredView` fails with an error naming the field when an id is absent from the layout,
   * so any id in this method must exist in the inflated layout. The description string only feeds
   * that error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand'");
    target.tvExpand = finder.castView(view, R.id.tv_expand, "field 'tvExpand'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // The same view serves as both a field and a click target, so the listener is attached to
    // `view` right after the cast, before `view` is reused for the next id.
    view = finder.findRequiredView(source, R.id.layout_expand, "field 'layoutExpand' and method 'onViewClicked'");
    target.layoutExpand = finder.castView(view, R.id.layout_expand, "field 'layoutExpand'");
    // `DebouncingOnClickListener` drops clicks that arrive while a previous click is still being
    // dispatched, so a rapid double tap calls `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_current_knowledge, "field 'tvCurrentKnowledge'");
    target.tvCurrentKnowledge = finder.castView(view, R.id.tv_current_knowledge, "field 'tvCurrentKnowledge'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onIvLeftClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIvLeftClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onIvRightClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIvRightClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
  }

  /**
   * Sets to null every field that `inject` assigned, so the fragment holds no references to views
   * of a destroyed layout. A field added to `inject` needs a matching line here.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.tvExpand = null;
    target.ivArrow = null;
    target.layoutExpand = null;
    target.viewPager = null;
    target.tvCurrentKnowledge = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.gridView = null;
    target.scrollView = null;
    target.layoutEmpty = null;
  }
}
