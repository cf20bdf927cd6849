/*
 * Binds the analysis fragment's five views from a source by resource id and releases them again.
 * inject looks up each required view through the finder, casts the typed ones to their field
 * types, and sends clicks on the add-micro-video view to addQuesMv. reset nulls every bound field,
 * so the fragment keeps no references to a released view tree.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class BaseAnalysis$$ViewInjector<T extends BaseAnalysis> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ask_count, "field 'tvAskCount'");
    target.tvAskCount = finder.castView(view, R.id.tv_ask_count, "field 'tvAskCount'");
    view = finder.findRequiredView(source, R.id.ll_ask_count, "field 'llAskCount'");
    target.llAskCount = view;
    view = finder.findRequiredView(source, R.id.vs_undo_remove, "field 'vsUndoRemove'");
    target.vsUndoRemove = finder.castView(view, R.id.vs_undo_remove, "field 'vsUndoRemove'");
    view = finder.findRequiredView(source, R.id.vs_micro_video, "field 'vsMicroVideo'");
    target.vsMicroVideo = finder.castView(view, R.id.vs_micro_video, "field 'vsMicroVideo'");
    view = finder.findRequiredView(source, R.id.v_add_ques_mv, "field 'vAddQuesMv' and method 'addQuesMv'");
    target.vAddQuesMv = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens the micro video screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addQuesMv();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvAskCount = null;
    target.llAskCount = null;
    target.vsUndoRemove = null;
    target.vsMicroVideo = null;
    target.vAddQuesMv = null;
  }
}
