/*
 * Binds the offline-explain fragment's layout views to its fields and connects the preview and
 * copy buttons to their handlers. `reset` clears every field `inject` assigns.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentOfflineExplain$$ViewInjector<T extends FragmentOfflineExplain> implements ButterKnife.Injector<T> {
  /**
   * Each required id must exist in the layout or binding fails. The two buttons get debounced
   * listeners that call `onBtnPreviewClicked` and `onBtnCopyClicked` on the target.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreivew' and method 'onBtnPreviewClicked'");
    target.btnPreivew = finder.castView(view, R.id.btn_preview, "field 'btnPreivew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnPreviewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onBtnCopyClicked'");
    target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnCopyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'");
    target.layoutData = finder.castView(view, R.id.layout_data, "field 'layoutData'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
  }

  /**
   * Nulls the five bound fields so the fragment keeps no views from a destroyed layout.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.btnPreivew = null;
    target.btnCopy = null;
    target.layoutData = null;
    target.layoutEmpty = null;
  }
}
