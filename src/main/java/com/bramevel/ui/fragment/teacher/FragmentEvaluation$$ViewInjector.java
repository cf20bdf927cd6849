/*
 * Binds the views of a FragmentEvaluation layout to the fragment's fields and connects two click
 * handlers. inject looks up each id in source, casts it, and stores it on target. The ll_chapter
 * and btn_empty views also get click listeners that call changeChapter and shareClass. reset
 * clears every bound field so the fragment holds no views after its view is gone.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentEvaluation$$ViewInjector<T extends FragmentEvaluation> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error, so each id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tvChapterName'");
    target.tvChapterName = finder.castView(view, R.id.tv_chapter_name, "field 'tvChapterName'");
    view = finder.findRequiredView(source, R.id.ll_chapter, "field 'llChapter' and method 'changeChapter'");
    target.llChapter = finder.castView(view, R.id.ll_chapter, "field 'llChapter'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap opens the chapter
    // chooser only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.changeChapter();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_knowledge, "field 'lvKnowledge'");
    target.lvKnowledge = finder.castView(view, R.id.lv_knowledge, "field 'lvKnowledge'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.btn_empty, "field 'btnEmpty' and method 'shareClass'");
    target.btnEmpty = finder.castView(view, R.id.btn_empty, "field 'btnEmpty'");
    // Runs shareClass, which branches on the empty-state value the fragment last set.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.shareClass();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sync, "field 'llSync'");
    target.llSync = finder.castView(view, R.id.ll_sync, "field 'llSync'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  /**
   * Called through ButterKnife.reset in onDestroyView; it nulls the same nine fields that inject
   * assigned.
   */
  @Override public void reset(T target) {
    target.tvChapterName = null;
    target.llChapter = null;
    target.lvKnowledge = null;
    target.svContent = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.llSync = null;
    target.flContainer = null;
  }
}
