/*
 * Binds seven views of an ActivityKnowledgeStatistics found in the given source to its fields, and
 * makes a click on the rl_left view call the target's back method. Every lookup goes through
 * findRequiredView, so a layout missing any of these ids fails during inject instead of leaving a
 * null field. reset undoes the field binding only.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.stickygridheaders.StickyGridHeadersGridView;

public class ActivityKnowledgeStatistics$$ViewInjector<T extends ActivityKnowledgeStatistics> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, then casts it to the field's declared type; the quoted text
    // names the member being bound, for error messages.
    view = finder.findRequiredView(source, R.id.sticky_grid, "field 'stickyGrid'");
    target.stickyGrid = (StickyGridHeadersGridView) finder.castView(view, R.id.sticky_grid, "field 'stickyGrid'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_arrange_times, "field 'tvArrangeTimes'");
    target.tvArrangeTimes = (TextView) finder.castView(view, R.id.tv_arrange_times, "field 'tvArrangeTimes'");
    view = finder.findRequiredView(source, R.id.tv_last_arrange, "field 'tvLastArrange'");
    target.tvLastArrange = (TextView) finder.castView(view, R.id.tv_last_arrange, "field 'tvLastArrange'");
    view = finder.findRequiredView(source, R.id.ly_text, "field 'lyText'");
    target.lyText = (LinearLayout) finder.castView(view, R.id.ly_text, "field 'lyText'");
    view = finder.findRequiredView(source, R.id.tv_arrange, "field 'tvArrange'");
    target.tvArrange = (TextView) finder.castView(view, R.id.tv_arrange, "field 'tvArrange'");
    view = finder.findRequiredView(source, R.id.ll_arrange, "field 'llArrange'");
    target.llArrange = (LinearLayout) finder.castView(view, R.id.ll_arrange, "field 'llArrange'");
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so rapid taps call back only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the seven view fields are cleared; the click listener set on rl_left stays attached to
   * that view.
   */
  @Override public void reset(T target) {
    target.stickyGrid = null;
    target.llEmpty = null;
    target.tvArrangeTimes = null;
    target.tvLastArrange = null;
    target.lyText = null;
    target.tvArrange = null;
    target.llArrange = null;
  }
}
