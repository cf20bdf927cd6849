/*
 * Binds the views of ActivityIntelligenceHomeWork to its fields and wires three click handlers. It
 * uses ButterKnife's Finder to look up each id in the source and cast it to the field's type.
 * inject fills eleven fields and attaches debounced listeners to the cutoff-time row, the name row
 * and the finish button. reset nulls the same eleven fields so the activity drops its view
 * references. inject must run before the activity touches any of these fields.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

public class ActivityIntelligenceHomeWork$$ViewInjector<T extends ActivityIntelligenceHomeWork> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so an id missing from the layout fails here instead
   * of leaving a null field. The quoted description names the field or method in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tv_time_title, "field 'tvTimeTitle'");
    target.tvTimeTitle = finder.castView(view, R.id.tv_time_title, "field 'tvTimeTitle'");
    view = finder.findRequiredView(source, R.id.tv_deadline_date, "field 'tv_deadline_date'");
    target.tv_deadline_date = finder.castView(view, R.id.tv_deadline_date, "field 'tv_deadline_date'");
    view = finder.findRequiredView(source, R.id.time_arraw, "field 'time_arraw'");
    target.time_arraw = finder.castView(view, R.id.time_arraw, "field 'time_arraw'");
    // One found view feeds both a field and a click handler, so its description names both. The
    // listener is attached to this view before the next lookup reuses the local variable.
    view = finder.findRequiredView(source, R.id.ll_cutoff_time, "field 'llCutoffTime' and method 'showPicker'");
    target.llCutoffTime = finder.castView(view, R.id.ll_cutoff_time, "field 'llCutoffTime'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // calls showPicker once. target is final so the anonymous listener can reach it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showPicker();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_we_hint_name, "field 'tvWeHintName'");
    target.tvWeHintName = finder.castView(view, R.id.tv_we_hint_name, "field 'tvWeHintName'");
    view = finder.findRequiredView(source, R.id.et_we_name, "field 'et_we_name'");
    target.et_we_name = finder.castView(view, R.id.et_we_name, "field 'et_we_name'");
    view = finder.findRequiredView(source, R.id.ll_we_name, "field 'llWeName' and method 'editName'");
    target.llWeName = finder.castView(view, R.id.ll_we_name, "field 'llWeName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editName();
        }
      });
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mNotifyingScrollView'");
    target.mNotifyingScrollView = finder.castView(view, R.id.sv_container, "field 'mNotifyingScrollView'");
    view = finder.findRequiredView(source, R.id.tv_arrange_finish, "field 'tv_arrange_finish' and method 'finishSelect'");
    target.tv_arrange_finish = finder.castView(view, R.id.tv_arrange_finish, "field 'tv_arrange_finish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishSelect();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_selected_group, "field 'tvSelectedGroup'");
    target.tvSelectedGroup = finder.castView(view, R.id.tv_selected_group, "field 'tvSelectedGroup'");
  }

  /**
   * Clears only the fields that inject set. The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.recycleView = null;
    target.tvTimeTitle = null;
    target.tv_deadline_date = null;
    target.time_arraw = null;
    target.llCutoffTime = null;
    target.tvWeHintName = null;
    target.et_we_name = null;
    target.llWeName = null;
    target.mNotifyingScrollView = null;
    target.tv_arrange_finish = null;
    target.tvSelectedGroup = null;
  }
}
