/*
 * Fills the level category row holder with its level text and root layout, each found by a
 * required id lookup and cast to the field's type; reset drops both references by setting them to
 * null.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class LevelCategoryAdapter$ViewHolder$$ViewInjector<T extends com.bramevel.ui.adapter.LevelCategoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.ll_level_root, "field 'llLevelRoot'");
    target.llLevelRoot = finder.castView(view, R.id.ll_level_root, "field 'llLevelRoot'");
  }

  @Override public void reset(T target) {
    target.tvLevel = null;
    target.llLevelRoot = null;
  }
}
