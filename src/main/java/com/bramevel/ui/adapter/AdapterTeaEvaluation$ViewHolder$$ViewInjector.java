/*
 * Links the eight views of one accuracy summary row to an AdapterTeaEvaluation.ViewHolder: inject
 * finds each id as a required view in the source and casts it to the field's type where the field
 * is typed, including the gradient and annotation views, and reset sets all eight fields back to
 * null. The quoted field names are passed along for the error message when an id is missing.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterTeaEvaluation$ViewHolder$$ViewInjector<T extends AdapterTeaEvaluation.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lgView, "field 'lgView'");
    target.lgView = finder.castView(view, R.id.lgView, "field 'lgView'");
    view = finder.findRequiredView(source, R.id.tv_eva_high, "field 'tv_eva_high'");
    target.tv_eva_high = finder.castView(view, R.id.tv_eva_high, "field 'tv_eva_high'");
    view = finder.findRequiredView(source, R.id.tv_eva_medium, "field 'tv_eva_medium'");
    target.tv_eva_medium = finder.castView(view, R.id.tv_eva_medium, "field 'tv_eva_medium'");
    view = finder.findRequiredView(source, R.id.tv_eva_low, "field 'tv_eva_low'");
    target.tv_eva_low = finder.castView(view, R.id.tv_eva_low, "field 'tv_eva_low'");
    view = finder.findRequiredView(source, R.id.tv_eva_name, "field 'tv_eva_name'");
    target.tv_eva_name = finder.castView(view, R.id.tv_eva_name, "field 'tv_eva_name'");
    view = finder.findRequiredView(source, R.id.ll_distribution, "field 'll_distribution'");
    target.ll_distribution = finder.castView(view, R.id.ll_distribution, "field 'll_distribution'");
    view = finder.findRequiredView(source, R.id.left_weight, "field 'left_weight'");
    // The two spacer fields are plain View, so the found views are stored as they are; getView
    // later sets their layout weights.
    target.left_weight = view;
    view = finder.findRequiredView(source, R.id.right_weight, "field 'right_weight'");
    target.right_weight = view;
  }

  @Override public void reset(T target) {
    target.lgView = null;
    target.tv_eva_high = null;
    target.tv_eva_medium = null;
    target.tv_eva_low = null;
    target.tv_eva_name = null;
    target.ll_distribution = null;
    target.left_weight = null;
    target.right_weight = null;
  }
}
