/*
 * Binds the fragment's view fields to views looked up by resource id, attaches a click handler to
 * the add-group row, and clears the fields again on reset. ButterKnife.inject calls inject once
 * the layout has been inflated, and reset undoes the field bindings when the view is torn down.
 */
package com.bramevel.ui.fragment.teacher.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.stickygridheaders.StickyGridHeadersGridView;

/**
 * Generic over T, so the same binder serves FragmentIntelligentGroup and any subclass of it.
 */
public class FragmentIntelligentGroup$$ViewInjector<T extends FragmentIntelligentGroup> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent from the source, and
    // castView converts the found view to the field's declared type.
    target.stickyGrid = finder.castView(finder.<View>findRequiredView(source, R.id.sticky_grid, "field 'stickyGrid'"), R.id.sticky_grid, "field 'stickyGrid'");
    target.llEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.tvEmpty = finder.castView(finder.<View>findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    target.tvArrangeTimes = finder.castView(finder.<View>findRequiredView(source, R.id.tv_arrange_times, "field 'tvArrangeTimes'"), R.id.tv_arrange_times, "field 'tvArrangeTimes'");
    target.tvLastArrange = finder.castView(finder.<View>findRequiredView(source, R.id.tv_last_arrange, "field 'tvLastArrange'"), R.id.tv_last_arrange, "field 'tvLastArrange'");
    target.lyText = finder.castView(finder.<View>findRequiredView(source, R.id.ly_text, "field 'lyText'"), R.id.ly_text, "field 'lyText'");
    target.tvArrange = finder.castView(finder.<View>findRequiredView(source, R.id.tv_arrange, "field 'tvArrange'"), R.id.tv_arrange, "field 'tvArrange'");
    target.llArrange = finder.castView(finder.<View>findRequiredView(source, R.id.ll_arrange, "field 'llArrange'"), R.id.ll_arrange, "field 'llArrange'");
    target.tvGroupHint = finder.castView(finder.<View>findRequiredView(source, R.id.tv_group_hint, "field 'tvGroupHint'"), R.id.tv_group_hint, "field 'tvGroupHint'");
    View view;
    // The add-group view is looked up once and used for both the field and the click listener, so
    // its description names both.
    view = finder.<View>findRequiredView(source, R.id.ll_group_add, "field 'llGroupAdd' and method 'onViewClicked'");
    target.llGroupAdd = finder.castView(view, R.id.ll_group_add, "field 'llGroupAdd'");
    // DebouncingOnClickListener filters out repeated clicks fired in quick succession before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.stickyGrid = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.tvArrangeTimes = null;
    target.tvLastArrange = null;
    target.lyText = null;
    target.tvArrange = null;
    target.llArrange = null;
    target.tvGroupHint = null;
    target.llGroupAdd = null;
  }
}
