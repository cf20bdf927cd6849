/*
 * Binds and clears the three label-row fields of LabelSelectedAdapter$ViewHolder. inject finds the
 * delete area, the hobby text and the selected layout by id, and casts each one to its field type.
 * It names the field in any lookup error, and reset nulls all three.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class LabelSelectedAdapter$ViewHolder$$ViewInjector<T extends LabelSelectedAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.rl_delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tvHobby'");
    target.tvHobby = finder.castView(view, R.id.tv_hobby, "field 'tvHobby'");
    view = finder.findRequiredView(source, R.id.selectedLayout, "field 'selectedLayout'");
    target.selectedLayout = finder.castView(view, R.id.selectedLayout, "field 'selectedLayout'");
  }

  @Override public void reset(T target) {
    target.delete = null;
    target.tvHobby = null;
    target.selectedLayout = null;
  }
}
