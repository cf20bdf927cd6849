/*
 * Links each view of one tag row to the matching field of an AdapterTag.ViewHolder: inject finds
 * every id as a required view in the source and casts it to the field's type, and reset sets the
 * same six fields back to null. The quoted field names are passed along for the error message used
 * when an id cannot be found.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterTag$ViewHolder$$ViewInjector<T extends AdapterTag.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_root, "field 'itemRoot'");
    target.itemRoot = finder.castView(view, R.id.item_root, "field 'itemRoot'");
    view = finder.findRequiredView(source, R.id.tv_condition_name, "field 'tvConditionName'");
    target.tvConditionName = finder.castView(view, R.id.tv_condition_name, "field 'tvConditionName'");
    view = finder.findRequiredView(source, R.id.et_condition_name, "field 'etConditionName'");
    target.etConditionName = finder.castView(view, R.id.et_condition_name, "field 'etConditionName'");
    view = finder.findRequiredView(source, R.id.v_check, "field 'vCheck'");
    // The check, delete and divider fields are plain View, so the found view is stored without a
    // cast.
    target.vCheck = view;
    view = finder.findRequiredView(source, R.id.v_delete, "field 'vDelete'");
    target.vDelete = view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
  }

  @Override public void reset(T target) {
    target.itemRoot = null;
    target.tvConditionName = null;
    target.etConditionName = null;
    target.vCheck = null;
    target.vDelete = null;
    target.vLine = null;
  }
}
